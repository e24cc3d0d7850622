/*
 * Names three coarse lifecycle states an activity can be in.
 */
package fm.vsulimov.android.lifecycle

enum class ActivityLifecycleState {
    RESUMED,
    STOPPED,
    DESTROYED
}
