/*
 * Actions dispatched for each activity lifecycle callback; the teardown actions carry isFinishing,
 * and OnCreate carries the saved state, which is null on a fresh start.
 */
package fm.vsulimov.android.lifecycle

import android.os.Bundle

import fm.vsulimov.redux.Action

sealed class ActivityLifecycleAction : Action {
    data class OnCreate(val savedInstanceState: Bundle?) : ActivityLifecycleAction()
    object OnStart : ActivityLifecycleAction()
    object OnResume : ActivityLifecycleAction()
    data class OnPause(val isFinishing: Boolean) : ActivityLifecycleAction()

    data class OnStop(val isFinishing: Boolean) : ActivityLifecycleAction()
    data class OnDestroy(val isFinishing: Boolean) : ActivityLifecycleAction()
}
