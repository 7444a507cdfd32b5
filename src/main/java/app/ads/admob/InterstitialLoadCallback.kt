/*
 * Receives the result of an interstitial load for an InterstitialAdvertisement and writes it back
 * to that advertisement. Success stores the ad, attaches a paid-event listener and calls onLoaded.
 * Failure clears the ad, calls onFailed and records the failure with AdUnitBlocker.
 */
package app.ads.admob

import android.app.Activity
import android.util.Log
import app.ads2.AdUnitBlocker
import app.image.ErrorCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialLoadCallback(
    val advertisement: InterstitialAdvertisement,
    val activity: Activity
) : InterstitialAdLoadCallback() {

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        Log.d("AdmobInterstitial", "AdmobInterstitialAdvertisement onAdsLoaded ${advertisement.unitId}")
        // Storing the ad here is what lets a later show() display it instead of reporting failure.
        advertisement.interstitialAd = interstitialAd
        interstitialAd.onPaidEventListener = ErrorCallback(9, interstitialAd, activity)
        advertisement.callback?.onLoaded(advertisement)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        Log.d(
            "AdmobInterstitial",
            "AdmobInterstitialAdvertisement onAdsFailed  ${advertisement.unitId} - ${loadAdError.code} - ${loadAdError.message}"
        )
        // Clearing any earlier ad makes show() report failure after a failed reload.
        advertisement.interstitialAd = null
        advertisement.callback?.onFailed(loadAdError.message)
        AdUnitBlocker.instance?.recordFailure(advertisement.unitId, loadAdError)
    }


}
