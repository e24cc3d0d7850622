/*
 * Forwards a state to onStateChange only when its transformed sub-state differs, by equals, from
 * the last one delivered.
 */
package fm.vsulimov.redux.toolkit

class SubStateSubscription<State, SubState>(
    private val transform: (State) -> SubState,
    private val onStateChange: (transformedState: SubState, isInitialState: Boolean) -> Unit
) : (State) -> Unit {

    private var lastReceivedState: SubState? = null
    /**
     * Needed because a null sub-state would match the initial null in lastReceivedState.
     */
    private var hasReceivedState = false

    override fun invoke(state: State) {
        val transformedState = transform(state)
        // true while no sub-state has been delivered yet
        val isInitialState = !hasReceivedState
        // Consecutive equal sub-states are dropped, e.g. A, A, B delivers A as initial, then B.
        if (isInitialState || lastReceivedState != transformedState) {
            lastReceivedState = transformedState
            hasReceivedState = true

            onStateChange(transformedState, isInitialState)
        }
    }
}
