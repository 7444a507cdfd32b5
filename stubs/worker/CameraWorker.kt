// Stand-in for CameraView's job orchestrator internals (com.otaliastudios.cameraview's
// CameraOrchestrator: its logger, job lock, callback and job bookkeeping are not public API), under
// the recovering tool's names: jobs queue on the worker and leave it when their task completes.
package worker

import android.util.Log
import com.google.android.gms.tasks.TaskCompletionSource

/** The orchestrator's owner: the camera engine that hears the jobs' errors. */
interface WorkerOwner {
    val engine: Any?
}

/** Logs at CameraView's levels (0 verbose, 1 info, 2 warning, 3 error). */
class WorkerLogger(private val tag: String) {
    fun log(level: Int, vararg data: Any?) {
        val message = data.filter { it !is Throwable }.joinToString(" ")
        val error = data.lastOrNull() as? Throwable
        Log.println(arrayOf(Log.VERBOSE, Log.INFO, Log.WARN, Log.ERROR)[level.coerceIn(0, 3)], tag, message + (error?.let { "\n" + Log.getStackTraceString(it) } ?: ""))
    }
}

/** One named job: its result goes to [source]; [dispatchExceptions] also tells the engine of an error. */
class WorkerJob(
    @JvmField val name: String,
    @JvmField val source: TaskCompletionSource<Any?>,
    @JvmField val dispatchExceptions: Boolean,
)

class CameraWorker(@JvmField val owner: WorkerOwner) {
    @JvmField
    val lock = Any()

    @JvmField
    val jobs = ArrayDeque<WorkerJob>()

    @JvmField
    var jobRunning = false

    companion object {
        @JvmField
        val LOG = WorkerLogger("CameraOrchestrator")

        /** Drops a completed job; the caller holds [lock]. */
        @JvmStatic
        fun finishJob(worker: CameraWorker, job: WorkerJob) {
            worker.jobRunning = false
            worker.jobs.remove(job)
        }
    }
}
