// Stands in for Crashlytics' CrashlyticsController (Firebase Crashlytics isn't in the build): it keeps the
// crash reports cached on this device and sends them to logcat.
package crash

import android.util.Log
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CrashController {
    @JvmField
    val reportCoordinator = ReportCoordinator()

    /** Completed once the cached reports were handled at start-up. */
    @JvmField
    val reportsHandled = TaskCompletionSource<Any?>()

    /** The app exception events recorded since the last start, logged before reports are sent. */
    @JvmField
    val appExceptionEvents = ArrayList<String>()

    /** The log lines (breadcrumbs) written in this session, in order, by tasks on [executor]. */
    @JvmField
    val logLines: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    /** The single background worker on which log writes run in order. */
    val executor: ExecutorService by lazy { Executors.newSingleThreadExecutor() }

    companion object {
        /** Logs the controller's recorded app exception events, as analytics events. */
        @JvmStatic
        fun prepare(controller: CrashController) {
            for (event in controller.appExceptionEvents) Log.d("FirebaseCrashlytics", "Logging app exception event: $event")
            controller.appExceptionEvents.clear()
        }
    }
}

class ReportCoordinator {
    /** The session ids of the reports cached on the device and not sent yet. */
    @JvmField
    val cachedReports = ArrayList<String>()

    /** Sends the cached reports but the running session's ([currentSessionId]) on [executor]. */
    fun sendReports(currentSessionId: String?, executor: Executor) {
        val reports = cachedReports.filter { it != currentSessionId }
        cachedReports.removeAll(reports.toSet())
        executor.execute { for (report in reports) Log.d("FirebaseCrashlytics", "Crashlytics report sent: $report") }
    }
}
