/*
 * Forwards each Android lifecycle callback of an activity to a Redux store as an
 * ActivityLifecycleAction, so that reducers and middlewares can react to lifecycle changes.
 * Subclasses supply the store and must call super when they override these callbacks.
 */
package fm.vsulimov.android.activity

import android.os.Bundle

import androidx.annotation.CallSuper

import fm.vsulimov.android.lifecycle.ActivityLifecycleAction
import fm.vsulimov.redux.Store

abstract class AppCompatActivity<State> : androidx.appcompat.app.AppCompatActivity() {

    abstract val store: Store<State>

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        store.dispatch(ActivityLifecycleAction.OnCreate(savedInstanceState))
    }

    @CallSuper
    override fun onStart() {
        super.onStart()
        store.dispatch(ActivityLifecycleAction.OnStart)
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        store.dispatch(ActivityLifecycleAction.OnResume)
    }

    @CallSuper
    override fun onPause() {
        // Teardown callbacks dispatch before calling super and setup callbacks dispatch after it;
        // isFinishing tells whether the activity is ending for good or only being recreated.
        store.dispatch(ActivityLifecycleAction.OnPause(isFinishing))
        super.onPause()
    }

    @CallSuper
    override fun onStop() {
        store.dispatch(ActivityLifecycleAction.OnStop(isFinishing))
        super.onStop()
    }

    @CallSuper
    override fun onDestroy() {
        store.dispatch(ActivityLifecycleAction.OnDestroy(isFinishing))
        super.onDestroy()
    }
}
