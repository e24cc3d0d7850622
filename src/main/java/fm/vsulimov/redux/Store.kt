package fm.vsulimov.redux

interface Store<STATE> {
    fun dispatch(action: Action)

    fun subscribe(subscription: Subscription<STATE>)

    fun unsubscribe(subscription: Subscription<STATE>)

    val state: STATE
}
