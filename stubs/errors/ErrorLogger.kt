// Stands in for Digital Turbine's OneDT error reporting (not served): the codes and their log (logcat).
package errors

import android.util.Log

enum class ErrorCode {
    ONE_DT_GENERAL_ERROR,
}

object ErrorLogger {
    @JvmStatic
    fun log(code: ErrorCode, error: Throwable) {
        Log.e("OneDT", code.name, error)
    }
}
