/*
 * Wraps one AdMob interstitial unit. load checks AdUnitBlocker, stores the callback and starts
 * InterstitialAd.load with an InterstitialLoadCallback, which later fills interstitialAd and
 * reports through that stored callback. show then displays the loaded ad, or reports failure for
 * ADMOB when nothing is loaded.
 */
package app.ads.admob

import ads.FullScreenCallback
import android.app.Activity
import android.util.Log
import app.ads.callback.AdCallback
import app.ads.core.AdShowListener
import app.ads.core.Advertisement
import app.ads2.AdNetwork
import app.ads2.AdUnitBlocker
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd

class InterstitialAdvertisement(val unitId: String) : Advertisement {
    var interstitialAd: InterstitialAd? = null
    var showListener: AdShowListener? = null
    var callback: AdCallback? = null
    override fun show(activity: Activity, listener: AdShowListener) {
        if (interstitialAd != null) {
            interstitialAd!!.show(activity)
            showListener = listener
            interstitialAd?.fullScreenContentCallback = FullScreenCallback(this, activity)
        } else {
            listener.onShowFailed(AdNetwork.ADMOB)
        }
    }

    override fun load(activity: Activity, loadCallback: AdCallback): Advertisement {
        // With no AdUnitBlocker instance the unit counts as unblocked.
        val blocked = AdUnitBlocker.instance?.let { it.isBlocked(unitId) } ?: false
        if (blocked) {
            Log.d("AdmobInterstitial", "AdmobInterstitialAdvertisement Unit $unitId has blocked")
            // A blocked unit fails at once, and the callback is not stored.
            loadCallback.onFailed("Unit $unitId has blocked")
            return this
        }
        // The callback is stored before loading starts, so InterstitialLoadCallback can reach it
        // through the advertisement.
        callback = loadCallback
        Log.d("AdmobInterstitial", "AdmobInterstitialAdvertisement Load ads $unitId")
        InterstitialAd.load(
            activity,
            unitId,
            AdRequest.Builder().build(),
            InterstitialLoadCallback(this, activity)
        )

        return this
    }

}
