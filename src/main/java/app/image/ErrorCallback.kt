package app.image

import android.content.Context
import app.ads.admob.NativeAdvertisement
import app.ads.callback.AdCallback
import app.ads2.AdFlowHandler
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import java.util.concurrent.atomic.AtomicBoolean
import revenue.PaidEventHandler

/**
 * The ad callbacks of several places, chosen by [kind]: 6 a consent update error, 8, 9, 11 and 12
 * the paid events of a banner, interstitial, rewarded and rewarded interstitial ad ([target] the
 * ad, [extra] the context), 10 a loaded native ad ([target] its NativeAdvertisement, [extra] the
 * load's callback).
 */
class ErrorCallback(val kind: Int, val target: Any?, val extra: Any?) :
    ConsentInformation.OnConsentInfoUpdateFailureListener,
    OnPaidEventListener,
    NativeAd.OnNativeAdLoadedListener {

    override fun onConsentInfoUpdateFailure(error: FormError) {
        // Only the first error of a request goes through, as with the consent form's errors.
        if ((target as AtomicBoolean).getAndSet(false)) {
            (extra as AdFlowHandler).onConsentFormError(error)
        }
    }

    override fun onPaidEvent(adValue: AdValue) {
        // A paid event without a context (no activity at load time) has nowhere to be logged.
        val context = extra as Context? ?: return
        val adUnitId = when (kind) {
            8 -> (target as AdView).adUnitId
            9 -> (target as InterstitialAd).adUnitId
            11 -> (target as RewardedAd).adUnitId
            else -> (target as RewardedInterstitialAd).adUnitId
        }
        PaidEventHandler(context, adUnitId).onPaidEvent(adValue)
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // The ad listener's onAdLoaded reads the ad from here to find its source and report it.
        val advertisement = target as NativeAdvertisement
        advertisement.nativeAd = nativeAd
        // The load's callback caches the ad and ends the unit's load (UnitLoadCallback.onSuccess).
        (extra as AdCallback).onLoaded(advertisement)
    }
}
