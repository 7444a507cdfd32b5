/*
 * Receives the result of a rewarded interstitial load. Success stores the ad on the advertisement,
 * attaches a paid-event listener and caches the advertisement in the RewardedInterstitialLoader
 * under its unit id. Failure reports to the callback and records the failure with AdUnitBlocker.
 */
package app.ads.admob

import android.app.Activity
import app.ads.callback.AdCallback
import app.ads2.AdFlowHandler
import app.ads2.AdUnitBlocker
import app.ads2.RewardedInterstitialLoader
import app.image.ErrorCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback

class RewardedInterstitialLoadCallback(val advertisement: RewardedInterstitialAdvertisement,
                                       val callback: AdCallback,
                                       val activity: Activity) : RewardedInterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(p0: LoadAdError) {
        super.onAdFailedToLoad(p0)
        // Failure does not remove the unit from loadingUnits.
        callback.onFailed(p0.message)
        AdUnitBlocker.instance?.recordFailure(advertisement.unitId, p0)
    }

    override fun onAdLoaded(rewardedInterstitialAd: RewardedInterstitialAd) {
        super.onAdLoaded(rewardedInterstitialAd)
        advertisement.rewardedInterstitialAd = rewardedInterstitialAd
        rewardedInterstitialAd.onPaidEventListener = ErrorCallback(12, rewardedInterstitialAd, activity)
        // callback.owner must be an AdFlowHandler whose host is a RewardedInterstitialLoader and
        // whose target is the unit id String; otherwise these casts throw.
        val adFlowHandler = (callback.owner as AdFlowHandler)
        val manager = adFlowHandler.host as RewardedInterstitialLoader
        val map = manager.cache
        val unitId = adFlowHandler.target as String
        map[unitId] = advertisement
        // Removing the unit id from loadingUnits after caching ends its loading state, with the
        // advertisement ready under that key.
        manager.loadingUnits.remove(unitId)
    }

}
