/*
 * A middleware returns the action the reducers receive, usually by calling next.
 */
package fm.vsulimov.redux

interface Middleware<STATE> {
    fun handleAction(action: Action, state: STATE, next: (Action, STATE) -> Action): Action
}
