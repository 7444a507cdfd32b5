package app.ads3

import adconfig.AdUnit
import android.app.Activity
import android.util.Log
import app.ads.callback.AdCallback
import app.ads.core.AdShowListener
import app.ads.core.Advertisement
import app.ads2.AdNetwork
import callbacks.AdLoadCallback

/**
 * The result of loading [adItem], one network unit of the interstitial unit [unitKey]: a loaded
 * ad goes into the pool; a failure tries the next unit of [adItems], and reports only when none is
 * left.
 */
class InterstitialLoadCallback(
    private val callback: AdLoadCallback,
    private val activity: Activity,
    private val ads: InterstitialAds,
    private val adItems: ArrayList<AdUnit>,
    private val adItem: AdUnit,
    private val unitKey: String
) : AdCallback {
    override fun onLoaded(advertisement: Any) {
        ads.loadingUnitKeys.remove(unitKey)
        ads.adsPools[unitKey] = advertisement as Advertisement
        // The latest pooled unit is the one a backup show falls back on.
        ads.lastAdKey = unitKey
        Log.d("AcmePreloadInterstitial", "loaded $unitKey")
        callback.onLoaded()
    }

    override fun onFailed(message: String?) {
        ads.loadingUnitKeys.remove(unitKey)
        val remaining = ArrayList(adItems)
        remaining.remove(adItem)
        if (remaining.any { it.enabled }) {
            ads.loadAd(activity, unitKey, remaining, callback)
        } else {
            callback.onFailed(message)
        }
    }
}

/** A preload's outcome: whether it loaded or not, the chained step [onComplete] runs. */
class PreloadResult(private val unitKey: String, private val onComplete: Runnable?) : AdLoadCallback {
    override fun onLoaded() {
        onComplete?.run()
    }

    override fun onFailed(message: String?) {
        Log.d("AcmePreloadInterstitial", "load $unitKey failed: $message")
        onComplete?.run()
    }
}

/**
 * Follows the backup interstitial's show: a shown ad starts the interval; when it is dismissed or
 * cannot be shown, the screen goes on ([onAdDismiss], then [onFinished]).
 */
class BackupShowResult(private val onFinished: Runnable?, private val onAdDismiss: () -> Unit) : AdShowListener {
    /** Set when the show starts, to restart the interval. */
    var ads: InterstitialAds? = null

    fun onShowFailed(message: String) {
        Log.d("InterstitialAds", "backup not shown: $message")
        finish()
    }

    override fun onAdShowed(network: AdNetwork) {
        ads?.lastShownTime = System.currentTimeMillis()
    }

    override fun onAdDismissed(network: AdNetwork) = finish()

    override fun onShowFailed(network: AdNetwork) = onShowFailed("no $network ad loaded")

    override fun onAdShowFailed(message: String?) = onShowFailed(message ?: "show failed")

    private fun finish() {
        onAdDismiss()
        onFinished?.run()
    }
}
