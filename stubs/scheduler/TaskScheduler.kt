// Stands in for a limited kotlinx.coroutines dispatcher (internal) under the recovering tool's name: where
// a worker that ran its share of the queue hands itself back (DispatchTask's queue-draining kind).
package scheduler

import queue.TaskQueue

fun interface TaskScheduler {
    fun schedule(queue: TaskQueue, worker: Runnable)
}
