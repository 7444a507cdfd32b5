package wrapper

import android.util.Log
import app.ads.core.NativeAdvertisementLoader
import app.ads2.ResultCallback

/**
 * Runs [callback] once a native load ends, whether an ad came or not: the show it triggers falls
 * back to the backup ad or hides the slot by itself. [kind] is the manager's code for it (8).
 */
class RunnableResultCallback(val callback: Runnable?, val kind: Int) : ResultCallback {
    override fun onSuccess(data: NativeAdvertisementLoader) {
        callback?.run()
    }

    override fun onError(e: NullPointerException) {
        Log.d("TAG::", "native load failed: ${e.message}")
        callback?.run()
    }
}
