package ui

import android.app.Activity
import android.util.Log
import app.ads.core.AdShowListener
import app.ads2.AdNetwork
import app.ads3.InterstitialAds

/**
 * Follows the show of the pooled interstitial of item [adItemKey] (unit [unitKey]) on [targetScreen]:
 * a shown ad leaves the pool and starts the interval; when it is dismissed, or cannot be shown, the
 * item is loaded again and the screen goes on ([onAdDismiss], then [onFinished]).
 */
class BottomSheet(
    private val onAdDismiss: () -> Unit,
    private val ads: InterstitialAds,
    private val targetScreen: String,
    private val activity: Activity,
    private val adItemKey: String,
    private val onFinished: Runnable?,
    private val unitKey: String
) : AdShowListener {
    override fun onAdShowed(network: AdNetwork) {
        Log.d("InterstitialAds", "shown $adItemKey on $targetScreen ($network)")
        ads.adsPools.remove(unitKey)
        ads.lastShownTime = System.currentTimeMillis()
    }

    override fun onAdDismissed(network: AdNetwork) {
        ads.lastShownTime = System.currentTimeMillis()
        finish()
    }

    override fun onShowFailed(network: AdNetwork) = finish()

    override fun onAdShowFailed(message: String?) = finish()

    private fun finish() {
        ads.adsPools.remove(unitKey)
        ads.preload(activity, adItemKey, null)
        onAdDismiss()
        onFinished?.run()
    }
}
