// Stands in for an SDK's shared main-thread handler (Digital Turbine's OneDT, not served), under the
// recovering tool's name (DispatchTask kind 11).
package mainthread

import android.os.Handler
import android.os.Looper

object MainHandlerHolder {
    @JvmStatic
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
}
