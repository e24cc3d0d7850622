/*
 * Tests the counter store under Robolectric. It covers the order of middlewares and reducers,
 * skipping actions that leave state unchanged, subscribe and unsubscribe, SubStateSubscription
 * filtering, and the lifecycle actions an activity dispatches. Recorder is a pass-through
 * middleware that logs every action it sees. JUnit builds a fresh CounterTest for each test, so
 * store and states always start empty.
 */
package fm.vsulimov.example

import android.os.Bundle
import android.util.Log
import fm.vsulimov.android.lifecycle.ActivityLifecycleAction.*
import fm.vsulimov.android.lifecycle.ActivityLifecycleState
import fm.vsulimov.redux.*
import fm.vsulimov.redux.toolkit.SubStateSubscription
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

class Recorder : Middleware<CounterState> {
    val actions = mutableListOf<Action>()

    override fun handleAction(action: Action, state: CounterState, next: (Action, CounterState) -> Action): Action {
        actions += action
        return next(action, state)
    }
}

class RecordedActivity : CounterActivity() {
    val recorder = Recorder()
    /**
     * The recorder is the only middleware here, so actions reach the reducers unchanged.
     */
    override val store = CounterStore(listOf(recorder))
}

@RunWith(RobolectricTestRunner::class)
class CounterTest {
    private val store = CounterStore()
    private val states = mutableListOf<CounterState>()
    /**
     * Records every state it is notified of, including the one handed over at subscribe time.
     */
    private val subscription = { state: CounterState -> states += state }

    @Test
    fun dispatchRunsMiddlewaresThenReducersInOrder() {
        val first = Recorder()
        val last = Recorder()
        val tenfold = { _: Action, state: CounterState -> state.copy(count = state.count * 10) }
        // first sees Increment before it is rewritten, and last sees Add(1). The reducers run in
        // list order, so count goes from 0 to 1 and then to 10.
        val ordered = CounterStore(listOf(first, IncrementMiddleware(), last), listOf(addReducer, tenfold))
        ordered.subscribe(subscription)
        ordered.dispatch(Increment)
        assertEquals(listOf(Increment), first.actions)
        assertEquals(listOf(Add(1)), last.actions)
        assertEquals(listOf(CounterState(), CounterState(10)), states)
    }

    @Test
    fun sameStateWarnsAndNotifiesNobody() {
        store.subscribe(subscription)
        // Add(0) gives a state equal to the current one. The store logs a single warning under tag
        // Store and calls no subscriber.
        store.dispatch(Add(0))
        assertEquals(listOf(CounterState()), states)
        assertEquals(listOf(Log.WARN), ShadowLog.getLogsForTag("Store").map { it.type })
    }

    @Test
    fun subscribeHandsCurrentStateAndUnsubscribeStops() {
        store.dispatch(Add(2))
        store.subscribe(subscription)
        store.unsubscribe(subscription)
        store.dispatch(Add(1))
        // Only the state handed over at subscribe is recorded, because the later dispatch comes
        // after unsubscribe.
        assertEquals(listOf(CounterState(2)), states)
    }

    @Test
    fun subStateSubscriptionDeliversOnlyChanges() {
        val counts = mutableListOf<Pair<Int, Boolean>>()
        val lifecycles = mutableListOf<Pair<ActivityLifecycleState?, Boolean>>()
        // Each callback gets the selected value and a flag that is true only for the delivery at
        // subscribe. OnResume leaves count alone, so it adds no count entry.
        store.subscribe(SubStateSubscription({ state: CounterState -> state.count }) { count, initial -> counts += count to initial })
        store.subscribe(SubStateSubscription({ state: CounterState -> state.lifecycle }) { lifecycle, initial -> lifecycles += lifecycle to initial })
        store.dispatch(OnResume)
        store.dispatch(Increment)
        assertEquals(listOf(0 to true, 1 to false), counts)
        assertEquals(listOf(null to true, ActivityLifecycleState.RESUMED to false), lifecycles)
    }

    @Test
    fun activityDispatchesItsLifecycle() {
        val bundle = Bundle()
        // setup creates, starts and resumes the activity with the bundle, and then pause and stop
        // run.
        val controller = Robolectric.buildActivity(RecordedActivity::class.java).setup(bundle).pause().stop()
        val activity = controller.get()
        activity.finish()
        controller.destroy()
        // OnDestroy carries true because finish was called first, while the earlier pause and stop
        // carry false.
        val actions = listOf(OnCreate(bundle), OnStart, OnResume, OnPause(false), OnStop(false), OnDestroy(true))
        assertEquals(actions, activity.recorder.actions)
    }
}
