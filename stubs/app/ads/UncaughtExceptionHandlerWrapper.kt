// Stands in for the Chartboost SDK's crash handler (not served by a registry): it logs an uncaught
// exception and passes it on to the handler that was set before it.
package app.ads

import android.util.Log

class UncaughtExceptionHandlerWrapper(
    private val previous: Thread.UncaughtExceptionHandler?,
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, error: Throwable) {
        Log.e("UncaughtExceptionHandler", "uncaught exception on ${thread.name}", error)
        previous?.uncaughtException(thread, error)
    }
}
