package listeners

import adconfig.AdUnit
import android.app.Activity
import app.ads2.AdFlowHandler
import app.ads2.RewardedInterstitialLoader
import app.ads2.RewardedLoader
import app.request.RewardedLoadRequest
import callbacks.AdLoadCallback

/**
 * Hears how the load of [item], one network unit of [unitId], ends, for the rewarded loaders. By
 * [kind]: 7, a rewarded interstitial ([callback] the AdFlowHandler, [loader] its loader); 8, a
 * rewarded ad ([callback] the caller's AdLoadCallback, [loader] the RewardedLoader). A failure moves on
 * to the next enabled unit of [prioritized]; when none is left the caller hears of it.
 */
class AdCallback(
    private val callback: Any,
    private val prioritized: ArrayList<AdUnit>,
    private val item: AdUnit,
    private val loader: Any,
    private val activity: Activity,
    private val unitId: String,
    private val kind: Int,
) : app.ads.callback.AdCallback {
    /** The flow handler (kind 7), or the rewarded load request whose loader caches the ad (kind 8). */
    override val owner: Any =
        if (kind == 7) callback else RewardedLoadRequest(loader, unitId, callback)

    override fun onLoaded(advertisement: Any) {
        if (kind == 8) {
            (loader as RewardedLoader).loadingUnits.remove(unitId)
            (callback as AdLoadCallback).onLoaded()
        } else {
            (loader as RewardedInterstitialLoader).loadingUnits.remove(unitId)
        }
    }

    override fun onFailed(message: String?) = onLoadFailed(message)

    fun onLoadFailed(message: String?) {
        prioritized.remove(item)
        val retry = prioritized.any { it.enabled }
        if (kind == 8) {
            val rewardedLoader = loader as RewardedLoader
            if (retry) {
                rewardedLoader.loadRewarded(activity, unitId, prioritized, callback as AdLoadCallback)
            } else {
                rewardedLoader.loadingUnits.remove(unitId)
                (callback as AdLoadCallback).onFailed(message)
            }
        } else {
            val handler = callback as AdFlowHandler
            if (retry) {
                (loader as RewardedInterstitialLoader).loadRewardedInterstitial(activity, unitId, prioritized, handler)
            } else {
                handler.removeCachedEntry(message ?: "")
            }
        }
    }
}
