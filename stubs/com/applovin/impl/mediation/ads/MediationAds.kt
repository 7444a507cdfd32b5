// Stands in for AppLovin MAX internals in com.applovin.impl.mediation.ads: MaxFullscreenAdImpl, MaxAdViewImpl
// and the ad listener (the recovering tool's a_2.a_3). Full-screen ads show a placeholder dialog whose
// close reports the ad hidden; banners hold a placeholder view.
package com.applovin.impl.mediation.ads

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.applovin.impl.adview.a_2 as FullscreenAdView
import com.applovin.impl.h_2
import com.applovin.impl.onMainLooper
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError

open class a_2 {
    /** Hears what happens to an ad. */
    interface a_3 {
        fun onAdLoaded(ad: MaxAd)
        fun onAdLoadFailed(adUnitId: String?, error: MaxError)
        fun onAdDisplayed(ad: MaxAd)
        fun onAdHidden(ad: MaxAd)
    }
}

open class MaxFullscreenAdImpl(@JvmField val adUnitId: String?, @JvmField var listener: a_2.a_3?) {
    @JvmField var loadedAd: MaxAd? = null

    /** Load callback of one full-screen ad. */
    open class b_2(@JvmField val owner: MaxFullscreenAdImpl) {
        companion object {
            @JvmStatic
            fun a(callback: b_2, adUnitId: String, error: MaxError) {
                callback.owner.loadedAd = null
                onMainLooper { callback.owner.listener?.onAdLoadFailed(adUnitId, error) }
            }
        }
    }

    companion object {
        /** Shows [ad] over [activity]. */
        @JvmStatic
        fun g(fullscreenAd: MaxFullscreenAdImpl, activity: Activity, context: Context, ad: h_2) {
            show(fullscreenAd, ad, activity, null)
        }

        /** Shows the loaded ad over [activity] at [placement]. */
        @JvmStatic
        fun d(fullscreenAd: MaxFullscreenAdImpl, placement: String, customData: String, activity: Activity) {
            show(fullscreenAd, fullscreenAd.loadedAd ?: h_2(fullscreenAd.adUnitId), activity, placement)
        }

        private fun show(fullscreenAd: MaxFullscreenAdImpl, ad: MaxAd, activity: Activity, placement: String?) {
            val view = FullscreenAdView(ad.adUnitId)
            view.placement = placement
            view.onShown = Runnable { fullscreenAd.listener?.onAdDisplayed(ad) }
            view.onClosed = Runnable {
                fullscreenAd.loadedAd = null
                fullscreenAd.listener?.onAdHidden(ad)
            }
            view.show(activity)
        }
    }
}

open class MaxAdViewImpl(@JvmField val container: ViewGroup?) {
    companion object {
        /** A banner loaded: a placeholder goes into the container and the listener hears it on the main looper. */
        @JvmStatic
        fun m(adView: MaxAdViewImpl, listener: a_2.a_3, ad: h_2) {
            onMainLooper {
                adView.container?.let { container ->
                    val placeholder = TextView(container.context)
                    placeholder.text = "Ad"
                    container.removeAllViews()
                    container.addView(placeholder)
                }
                listener.onAdLoaded(ad)
            }
        }
    }
}
