package listener

import adconfig.AdUnit
import android.content.Context
import android.util.Log
import app.ads.nativead.NativeAdManager
import callback.UnitLoadCallback
import loader.NativeAdLoader

/**
 * Ends one native unit load of [manager]: a loaded ad goes to [callback]; a failure moves on to
 * the next enabled unit of [units] after [unit], and fails the load when none is left.
 * [kind] is the manager's code for this listener (9), kept for its log lines.
 */
class NativeLoadListener(
    val callback: UnitLoadCallback,
    val item: String,
    val context: Context,
    val manager: NativeAdManager,
    val units: ArrayList<AdUnit>,
    val unit: AdUnit,
    val kind: Int,
) {
    fun onAdLoaded(loader: NativeAdLoader) {
        Log.d("TAG::", "loadNativeInternal[$kind]: $item loaded from ${unit.network}")
        callback.onSuccess(loader)
    }

    fun onAdFailed(message: String) {
        Log.d("TAG::", "loadNativeInternal[$kind]: $item failed on ${unit.network}: $message")
        val remaining = ArrayList(units.subList(units.indexOf(unit) + 1, units.size))
        manager.loadingQueue.remove(item)
        if (remaining.any { it.enabled }) {
            manager.loadNativeUnit(context, item, remaining, callback)
        } else {
            callback.onError(NullPointerException(message))
        }
    }
}
