// Stands in for Unity Ads' log helper (com.unity3d.ads, not served), under the recovering tool's
// name: logs a message under its tag and hands the message on.
package L1

import android.util.Log

object a_2 {
    @JvmStatic
    fun f(tag: String, message: String): String {
        Log.d(tag, message)
        return message
    }
}
