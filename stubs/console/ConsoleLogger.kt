// Stands in for Digital Turbine's OneDT console log (not served): formatted lines to logcat.
package console

import android.util.Log

object ConsoleLogger {
    @JvmStatic
    fun warn(format: String, vararg args: Any?) {
        Log.w("OneDT", String.format(format, *args))
    }
}
