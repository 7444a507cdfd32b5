// Stands in for ironSource's native ad classes (ironSource/LevelPlay SDK): LevelPlayNativeAd, its data and
// listener. A load reports the ad loaded on the main looper; the ad's text assets are what the code reads.
package com.ironsource.mediationsdk.ads.nativead

import android.os.Handler
import android.os.Looper
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError

/** A native ad's assets. */
open class AdapterNativeAdData(@JvmField val title: String?, @JvmField val body: String?, @JvmField val callToAction: String?)

/** Hears what happens to a native ad. */
interface LevelPlayNativeAdListener {
    fun onAdLoaded(ad: LevelPlayNativeAd, adInfo: AdInfo?)
    fun onAdLoadFailed(ad: LevelPlayNativeAd, error: IronSourceError)
    fun onAdImpression(ad: LevelPlayNativeAd, adInfo: AdInfo?)
}

open class LevelPlayNativeAd(@JvmField val listener: LevelPlayNativeAdListener?) {
    @JvmField var data: AdapterNativeAdData? = null
    @JvmField var binder: AdapterNativeAdViewBinder? = null
    @JvmField var adInfo: AdInfo? = null
    @JvmField var destroyed = false

    companion object {
        private val main = Handler(Looper.getMainLooper())

        /** The native ad loaded with [data], bound through [binder]. */
        @JvmStatic
        fun b(ad: LevelPlayNativeAd, data: AdapterNativeAdData, binder: AdapterNativeAdViewBinder, adInfo: AdInfo) {
            ad.data = data
            ad.binder = binder
            ad.adInfo = adInfo
            main.post { ad.listener?.onAdLoaded(ad, adInfo) }
        }

        /** The native ad was seen. */
        @JvmStatic
        fun c(ad: LevelPlayNativeAd) {
            if (!ad.destroyed) main.post { ad.listener?.onAdImpression(ad, ad.adInfo) }
        }

        /** The native ad failed to load. */
        @JvmStatic
        fun e(ad: LevelPlayNativeAd, error: IronSourceError) {
            main.post { ad.listener?.onAdLoadFailed(ad, error) }
        }
    }
}
