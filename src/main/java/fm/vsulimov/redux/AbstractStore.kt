/*
 * Holds the current state and runs each dispatched action through the middleware chain, then folds
 * it through every reducer in list order. Subscribers are notified only when the resulting state
 * differs by equals. They are kept in a copy-on-write list, so they may subscribe or unsubscribe
 * during a notification.
 */
package fm.vsulimov.redux

import android.util.Log

import java.util.concurrent.CopyOnWriteArrayList

abstract class AbstractStore<STATE> constructor(
    initialState: STATE,
    private val middlewares: List<Middleware<STATE>>,
    private val reducers: List<Reducer<STATE>>
) : Store<STATE> {

    companion object {
        private const val TAG = "Store"
    }

    private val subscriptions = CopyOnWriteArrayList<Subscription<STATE>>()

    private var currentState: STATE = initialState

    override val state: STATE
        get() = currentState

    override fun dispatch(action: Action) {
        val newAction = applyMiddlewares(action, currentState)
        val newState = applyReducers(newAction, currentState)
        // Equality uses equals, so a reducer returning an equal but new object also skips
        // notification.
        if (newState == currentState) {
            Log.w(TAG, "Same state after reduction $newAction.")
            return
        }
        currentState = newState

        subscriptions.forEach { it(currentState) }
    }

    private fun applyMiddlewares(action: Action, state: STATE): Action {
        return next(0)(action, state)
    }

    // Chain link for the middleware at index; past the last middleware the action passes through unchanged.
    private fun next(index: Int): (Action, STATE) -> Action {
        if (index == middlewares.size) {
            return { action, _ -> action }
        }

        // With two middlewares, next(0) calls the first, its next calls the second, and that one's
        // next returns the action.
        return { action, state -> middlewares[index].handleAction(action, state, next(index + 1)) }
    }

    private fun applyReducers(action: Action, state: STATE): STATE {
        var newState = state

        reducers.forEach {
            newState = it(action, newState)
        }

        return newState
    }

    override fun subscribe(subscription: Subscription<STATE>) {
        subscriptions.add(subscription)
        // A new subscriber immediately receives the current state.
        subscription(currentState)
    }

    override fun unsubscribe(subscription: Subscription<STATE>) {
        subscriptions.remove(subscription)
    }


}
