/*
 * Receives the result of a rewarded ad load for a RewardedAdvertisement. Success stores the ad and
 * attaches a paid-event listener. When a callback is set, it also caches the advertisement in the
 * RewardedLoader named by the callback's RewardedLoadRequest. Failure reports to any callback and
 * records the failure with AdUnitBlocker.
 */
package app.ads.admob

import android.app.Activity
import android.util.Log
import app.ads.callback.AdCallback
import app.ads.rewarded.RewardedAdvertisement
import app.ads2.AdUnitBlocker
import app.ads2.RewardedLoader
import app.image.ErrorCallback
import app.logging.RewardLogger
import app.request.RewardedLoadRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class RewardedLoadCallback(val advertisement: RewardedAdvertisement, val activity: Activity) : RewardedAdLoadCallback() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // A null callback is skipped, but the failure is still recorded against the unit.
        val callback = advertisement.callback as AdCallback?
        callback?.onFailed(loadAdError.message)
        AdUnitBlocker.instance?.recordFailure(advertisement.unitId as String, loadAdError)
    }

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        // The ad is stored and the paid listener attached even when no callback is set.
        advertisement.rewardedAd = rewardedAd
        rewardedAd.onPaidEventListener = ErrorCallback(11, rewardedAd, activity)
        val callback = advertisement.callback as AdCallback?
        if (callback != null) {
            // The callback's owner must be a RewardedLoadRequest whose loader is a RewardedLoader
            // and whose unitId is a String; otherwise these casts throw.
            val request = callback.owner as RewardedLoadRequest
            val loader = request.loader as RewardedLoader
            val unitId = request.unitId as String
            loader.cache[unitId] = advertisement
            // Caching comes before removal from loadingUnits, so the unit ends up cached and no
            // longer marked as loading.
            loader.loadingUnits.remove(unitId)
            request.logger as RewardLogger
            Log.d("TAG::", "reward ads onAdLoaded: ")
        }
    }


}
