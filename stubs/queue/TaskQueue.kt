// Stand-in for a library's instance holder and task queue merged under the recovering tool's name (Dagger's
// InstanceFactory value, which app.ads.adapter.AdAdapterHolder reads, and a dispatcher's pending tasks,
// which app.app.dispatch5.DispatchTask polls).
package queue

import java.util.concurrent.ConcurrentLinkedQueue
import scheduler.TaskScheduler

class TaskQueue(@JvmField val value: Any?) {
    private val tasks = ConcurrentLinkedQueue<Runnable>()

    /** The dispatcher that a worker draining this queue hands itself back to. */
    lateinit var scheduler: TaskScheduler

    /** Takes the next pending task, or null when none is left. */
    fun poll(): Runnable? = tasks.poll()
}
