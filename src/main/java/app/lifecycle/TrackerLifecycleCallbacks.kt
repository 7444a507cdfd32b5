package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import P0.v_2
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * ActivityLifecycleTracker's callbacks: they keep the started-activity count and the current
 * activity, start a session on the first resume, and end it when no activity has resumed for
 * [SESSION_TIMEOUT_SECONDS] after a pause.
 */
class TrackerLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        ActivityLifecycleTracker.startedActivityCount.incrementAndGet()
    }

    override fun onActivityResumed(activity: Activity) {
        val tracker = ActivityLifecycleTracker
        tracker.cancelPendingTask()
        tracker.currentActivityRef = WeakReference(activity)
        tracker.activityCount++
        val now = System.currentTimeMillis()
        tracker.lastEventTime = now
        tracker.currentSession?.let { it.b = now } ?: run { tracker.currentSession = v_2(now, now) }
    }

    override fun onActivityPaused(activity: Activity) {
        val tracker = ActivityLifecycleTracker
        tracker.lastEventTime = System.currentTimeMillis()
        tracker.currentSession?.b = tracker.lastEventTime
        synchronized(tracker.lock) {
            // A resume within the timeout cancels this, so moving between activities keeps the session.
            tracker.pendingTask = tracker.executor.schedule({ tracker.currentSession = null }, SESSION_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        ActivityLifecycleTracker.startedActivityCount.decrementAndGet()
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        if (ActivityLifecycleTracker.currentActivityRef?.get() === activity) ActivityLifecycleTracker.currentActivityRef = null
    }

    private companion object {
        // A minute without a resumed activity ends the session.
        const val SESSION_TIMEOUT_SECONDS = 60L
    }
}
