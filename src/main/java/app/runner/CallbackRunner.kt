package app.runner

import android.app.Activity
import app.ads2.AdManager
import app.ads2.AdNetwork
import app.loadcallback.LoadResultCallback

/**
 * The ad manager's load and show callbacks, by [kind]:
 * 20, the splash app-open load ([first] the splash task): loaded or not, the task decides whether
 * the splash ad shows, and the splash moves on either way;
 * 21, the splash app-open show ([first] the manager, [second] the activity, [third] the next step):
 * when the ad ends, however it ends, the manager drops this callback and the next step runs;
 * 22, a rewarded preload ([first] the loader, [second] the unit key, [third] the logger).
 */
class CallbackRunner(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : callback.AdCallback, callbacks.AdLoadCallback {
    override fun onLoaded() {
        when (kind) {
            20 -> (first as Runnable).run()
            22 -> (third as LoadResultCallback).onLoaded(second as String)
        }
    }

    override fun onFailed(message: String?) {
        (third as LoadResultCallback).onError(message ?: "load failed")
    }

    override fun onError(error: Exception) {
        when (kind) {
            20 -> (first as Runnable).run()
            21 -> finishShow()
        }
    }

    override fun onAdDismissed(network: AdNetwork) = finishShow()

    override fun onAdShowFailed(message: String?) = finishShow()

    private fun finishShow() {
        if (kind != 21) return
        val manager = first as AdManager
        manager.splashPending = false
        manager.clearOpenAdCallback(second as Activity)
        (third as Runnable?)?.run()
    }
}
