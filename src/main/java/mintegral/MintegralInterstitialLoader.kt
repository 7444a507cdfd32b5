/*
 * Loads and shows a Mintegral interstitial. Each load builds a fresh SDK handler with an
 * AdAdapterHolder for this loader as its listener. A show only goes ahead when that handler exists
 * and the SDK reports it ready. The two nested classes only forward events to the app's load
 * callback and show listener.
 */
package mintegral

import android.app.Activity
import app.ads.adapter.AdAdapterHolder
import app.ads.callback.AdCallback
import app.ads.core.AdShowListener
import app.ads.core.Advertisement
import app.ads2.AdNetwork
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler

/**
 * A Mintegral interstitial of [placementId]/[unitId]; the SDK's listener ([AdAdapterHolder]) reports
 * through [loadListener] and [showListener], which translate to the app's callbacks.
 */
class MintegralInterstitialLoader(val placementId: String, val unitId: String) : Advertisement {
    private var handler: MBNewInterstitialHandler? = null
    var loadListener: LoadListener? = null
    var showListener: ShowListener? = null

    override fun load(activity: Activity, loadCallback: AdCallback): Advertisement {
        // The load listener is replaced before the handler is built, so the new handler's reports
        // go to this call's callback; a repeated load drops the earlier handler.
        loadListener = LoadListener(loadCallback)
        handler = MBNewInterstitialHandler(activity, placementId, unitId).also {
            it.setInterstitialVideoListener(AdAdapterHolder(this, 0))
            it.load()
        }
        return this
    }

    override fun show(activity: Activity, listener: AdShowListener) {
        val loaded = handler
        // Showing before any load, or before the SDK is ready, fails at once with the MINTEGRAL
        // tag and leaves showListener unchanged.
        if (loaded == null || !loaded.isReady()) {
            listener.onShowFailed(AdNetwork.MINTEGRAL)
            return
        }
        // Set before show() so the show's callbacks find this call's listener in place.
        showListener = ShowListener(listener)
        loaded.show()
    }

    class LoadListener(private val callback: AdCallback) {
        fun onAdLoaded(advertisement: Advertisement) = callback.onLoaded(advertisement)

        fun onAdLoadFailed(message: String) = callback.onFailed(message)
    }

    class ShowListener(private val listener: AdShowListener) {
        fun onAdShown(network: AdNetwork) = listener.onAdShowed(network)

        fun onAdClosed(network: AdNetwork) = listener.onAdDismissed(network)

        fun onAdShowFailed(message: String?) = listener.onAdShowFailed(message)
    }
}
