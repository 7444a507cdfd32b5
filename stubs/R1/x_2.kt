// Stands in for an outside library's serial executor hook (shortened R1.x): DispatchRunnable kind 26
// calls a() after each task, so the executor can start its next queued task.
package R1

fun interface x_2 {
    /** Called once a task has finished, even when it threw. */
    fun a()
}
