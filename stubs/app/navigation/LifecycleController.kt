// Stands in for lifecycle-common's internal LifecycleController and DispatchQueue (androidx.lifecycle,
// internal classes with private state), whose observer is merged into LifecycleEventHandler kind 2:
// a controller keeps work queued while its lifecycle is below minState and drops it once finished.
package app.navigation

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.Job

/** Work that runs only while the queue is neither paused nor finished. */
class DispatchQueue {
    var paused = false
    var finished = false
    val queue = ArrayDeque<Runnable>()

    /** Runs the queued work in order until the queue pauses, finishes or empties. */
    fun drainQueue() {
        while (!paused && !finished) (queue.removeFirstOrNull() ?: return).run()
    }
}

/** Observes [lifecycle] to pause and resume [dispatchQueue] around [minState]. */
class LifecycleController(
    private val lifecycle: Lifecycle,
    val minState: Lifecycle.State,
    val dispatchQueue: DispatchQueue,
    parentJob: Job,
) {
    private val observer = LifecycleEventHandler(2, this, parentJob)

    init {
        lifecycle.addObserver(observer)
    }

    /** Stops observing; queued work is dropped and nothing more runs. */
    fun finish() {
        lifecycle.removeObserver(observer)
        dispatchQueue.finished = true
        dispatchQueue.queue.clear()
    }
}
