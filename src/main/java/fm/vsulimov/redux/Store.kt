/*
 * Store contract plus function types: subscribers receive state, and reducers map an action and a
 * state to the next state.
 */
package fm.vsulimov.redux

interface Store<STATE> {
    fun dispatch(action: Action)

    fun subscribe(subscription: Subscription<STATE>)

    fun unsubscribe(subscription: Subscription<STATE>)

    val state: STATE
}

typealias Subscription<STATE> = (state: STATE) -> Unit

typealias Reducer<STATE> = (action: Action, state: STATE) -> STATE
