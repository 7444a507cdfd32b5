package callback

import app.ads.nativead.NativeAdManager
import app.ads2.ResultCallback
import app.ads.core.NativeAdvertisementLoader
import loader.NativeAdLoader

/**
 * Ends a native load of one ad unit: the unit leaves the loading queue, a loaded ad is cached
 * under it for the next show, and the outcome goes on to [callback].
 * [kind] is the manager's code for this callback (23).
 */
class UnitLoadCallback(
    val manager: NativeAdManager,
    val unit: String,
    val callback: ResultCallback?,
    val kind: Int,
) : ResultCallback {
    override fun onSuccess(data: NativeAdvertisementLoader) {
        manager.loadingQueue.remove(unit)
        manager.adsCached[unit] = data as NativeAdLoader
        callback?.onSuccess(data)
    }

    override fun onError(e: NullPointerException) {
        manager.loadingQueue.remove(unit)
        callback?.onError(e)
    }
}
