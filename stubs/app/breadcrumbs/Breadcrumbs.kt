// Stands in for Firebase Crashlytics' breadcrumb handler, its core (the start time that log lines are timed
// from) and the task that writes one log line on the controller's executor; the line goes to logcat.
package app.breadcrumbs

import android.util.Log
import crash.CrashController

class BreadcrumbReceiver(@JvmField val core: CrashlyticsCore)

class CrashlyticsCore(@JvmField val controller: CrashController) {
    @JvmField
    val startTime = System.currentTimeMillis()
}

class WriteLogTask(private val controller: CrashController, private val timestamp: Long, private val message: String) : Runnable {
    override fun run() {
        controller.logLines.add("$timestamp $message")
        Log.d("FirebaseCrashlytics", "log +${timestamp}ms: $message")
    }
}
