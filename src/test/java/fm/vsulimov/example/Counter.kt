/*
 * Builds a small counter store that turns actions into new state. IncrementMiddleware rewrites
 * Increment into Add(1) before the reducers run. addReducer adds amounts to count, and
 * lifecycleReducer records resume, stop and destroy actions in lifecycle. CounterStore passes
 * these defaults to AbstractStore with CounterState() as the starting state, and CounterActivity
 * uses one as its store.
 */
package fm.vsulimov.example

import fm.vsulimov.android.activity.AppCompatActivity
import fm.vsulimov.android.lifecycle.ActivityLifecycleAction.*
import fm.vsulimov.android.lifecycle.ActivityLifecycleState
import fm.vsulimov.redux.*

data class CounterState(val count: Int = 0, val lifecycle: ActivityLifecycleState? = null)

object Increment : Action

data class Add(val amount: Int) : Action

class IncrementMiddleware : Middleware<CounterState> {
    override fun handleAction(action: Action, state: CounterState, next: (Action, CounterState) -> Action): Action {
        // Later middlewares and the reducers get Add(1) in place of Increment, because the
        // rewritten action is what goes to next.
        return next(if (action == Increment) Add(1) else action, state)
    }
}

val addReducer: Reducer<CounterState> = { action, state ->
    if (action is Add) state.copy(count = state.count + action.amount) else state
}

val lifecycleReducer: Reducer<CounterState> = { action, state ->
    when (action) {
        // OnResume is matched by equality, while OnStop and OnDestroy carry arguments and are
        // matched by type. Other lifecycle actions, such as OnPause, fall to else.
        OnResume -> state.copy(lifecycle = ActivityLifecycleState.RESUMED)
        is OnStop -> state.copy(lifecycle = ActivityLifecycleState.STOPPED)
        is OnDestroy -> state.copy(lifecycle = ActivityLifecycleState.DESTROYED)
        else -> state
    }
}

class CounterStore(
    middlewares: List<Middleware<CounterState>> = listOf(IncrementMiddleware()),
    reducers: List<Reducer<CounterState>> = listOf(addReducer, lifecycleReducer)
) : AbstractStore<CounterState>(CounterState(), middlewares, reducers)

open class CounterActivity : AppCompatActivity<CounterState>() {
    override val store: Store<CounterState> = CounterStore()
}
