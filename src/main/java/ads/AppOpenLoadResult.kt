package ads

import app.ads2.AdNetwork
import callback.AdCallback

/**
 * The load of the app open unit [unitKey]: whatever the result, the unit stops counting as loading
 * in [manager], and the caller's [callback] hears it.
 */
class AppOpenLoadResult(
    private val callback: AdCallback?,
    private val manager: AppOpenManager,
    private val unitKey: String
) : AdCallback {
    override fun onLoaded() {
        manager.loadingUnitKeys.remove(unitKey)
        callback?.onLoaded()
    }

    override fun onError(error: Exception) {
        manager.loadingUnitKeys.remove(unitKey)
        callback?.onError(error)
    }

    override fun onAdDismissed(network: AdNetwork) {
        callback?.onAdDismissed(network)
    }

    override fun onAdShowFailed(message: String?) {
        callback?.onAdShowFailed(message)
    }
}
