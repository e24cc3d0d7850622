package fm.vsulimov.redux

typealias Subscription<STATE> = (state: STATE) -> Unit

typealias Reducer<STATE> = (action: Action, state: STATE) -> STATE
