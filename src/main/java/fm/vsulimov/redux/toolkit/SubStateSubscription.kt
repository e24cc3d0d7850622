package fm.vsulimov.redux.toolkit

class SubStateSubscription<State, SubState>(
    private val transform: (State) -> SubState,
    private val onStateChange: (transformedState: SubState, isInitialState: Boolean) -> Unit
) : (State) -> Unit {

    private var lastReceivedState: SubState? = null

    override fun invoke(state: State) {
        val transformedState = transform(state)
        // true while no sub-state has been delivered yet
        val isInitialState = lastReceivedState == null
        if (lastReceivedState != transformedState) {
            lastReceivedState = transformedState

            onStateChange(transformedState, isInitialState)
        }
    }
}
