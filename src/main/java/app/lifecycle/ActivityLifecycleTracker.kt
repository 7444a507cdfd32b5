/*
 * Keeps process-wide activity tracking state in a singleton: a single-thread scheduler, a lock
 * guarding the pending scheduled task, counters and the current session. startTracking does its
 * setup once per process through a compare-and-set, records the app id and registers lifecycle
 * callbacks. cancelPendingTask clears the scheduled task under the lock.
 */
package app.lifecycle

import P0.v_2

import android.app.Application

import com.facebook.internal.o_2
import com.facebook.internal.q_2

import dispatch.VariantDispatcher

import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

object ActivityLifecycleTracker {
    @JvmField
    val TAG: String =
            ActivityLifecycleTracker::class.java.canonicalName
                    ?: "com.facebook.appevents.internal.ActivityLifecycleTracker"

    /**
     * A single thread means scheduled tasks run one at a time.
     */
    @JvmField val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    @JvmField val lock = Any()
    @JvmField val startedActivityCount = AtomicInteger(0)
    @JvmField val isTracking = AtomicBoolean(false)

    @JvmField @Volatile var currentSession: v_2? = null
    @JvmField @Volatile var pendingTask: ScheduledFuture<*>? = null
    @JvmField var lastEventTime: Long = 0L
    @JvmField var appId: String? = null
    @JvmField var activityCount: Int = 0

    @JvmField var currentActivityRef: WeakReference<*>? = null

@JvmStatic
fun cancelPendingTask() {
    synchronized(lock) {
        // cancel(false) lets a task that is already running finish rather than interrupting it.
        pendingTask?.cancel(false)
        pendingTask = null
    }
}

@JvmStatic
fun getCurrentSessionId(): UUID? {
    // Returns null when no session exists; otherwise the session's d value is cast to UUID.
    if (currentSession == null) return null
    return currentSession?.d as UUID?
}

@JvmStatic
fun startTracking(application: Application, sourceAppId: String?) {
    // Only the first call starts tracking
    if (!isTracking.compareAndSet(false, true)) return

    q_2.a(VariantDispatcher(14), o_2.CodelessEvents)

    // appId is set before the callbacks are registered on the next line.
    appId = sourceAppId

    application.registerActivityLifecycleCallbacks(TrackerLifecycleCallbacks())
}
}
