/*
 * Coroutine exception handler whose reaction to an uncaught exception depends on an integer
 * handler type fixed at construction.
 */
package app.ads

import android.util.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The key is handed straight to the context element, so the caller chooses which context slot this
 * handler fills.
 */
class ExceptionLogger(key: CoroutineContext.Key<*>, private val handlerType: Int) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        when (handlerType) {
            // Type 0 logs through AdUtils.logDebug with a null second argument and prints no stack
            // trace.
            0 -> AdUtils.logDebug("Visibility check ran into a problem: $exception", null)
            // Types 1 to 6, 10 and 11 only print the stack trace.
            1 -> exception.printStackTrace()
            2 -> exception.printStackTrace()
            3 -> exception.printStackTrace()
            4 -> exception.printStackTrace()
            5 -> exception.printStackTrace()
            6 -> exception.printStackTrace()
            // Types 7, 8, 9 and any unlisted value, such as 12, also log the exception text under
            // tag TAG:: first.
            7 -> {
                Log.d("TAG::", exception.toString())
                exception.printStackTrace()
            }

            8 -> {
                Log.d("TAG::", exception.toString())
                exception.printStackTrace()
            }

            9 -> {
                Log.d("TAG::", exception.toString())
                exception.printStackTrace()
            }

            10 -> exception.printStackTrace()
            11 -> exception.printStackTrace()
            else -> {
                Log.d("TAG::", exception.toString())
                exception.printStackTrace()
            }
        }
    }
}
