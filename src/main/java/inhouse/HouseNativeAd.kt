/*
 * Adapts NativeAppAdBinder to the NativeAdLoader interface. The load method asks the binder to
 * load a recommendation for unitId, then turns its result into onLoaded with this loader or
 * onFailed with a message naming the unit; show has the binder fill the view.
 */
package inhouse

import android.content.Context
import app.ads.NativeAdLoader as RecommendationLoader
import app.callback.AdLoadListener
import app.nativead.NativeAppAdBinder
import com.veltelix.ads.NativeAdView
import app.ads.callback.AdCallback
import app.ads.core.NativeAdvertisementLoader
import loader.NativeAdLoader

/**
 * The house native ad for NativeAdManager: one of the remote-config recommended apps, picked for
 * the app package [unitId].
 */
class HouseNativeAd(val unitId: String) : NativeAdLoader {
    private val binder = NativeAppAdBinder(unitId)

    override fun load(context: Context, callback: AdCallback): NativeAdvertisementLoader {
        binder.load(context, object : AdLoadListener {
            override fun onAdLoaded(loader: RecommendationLoader) = callback.onLoaded(this@HouseNativeAd)

            override fun onAdFailed() = callback.onFailed("No recommended app for $unitId")
        })
        // Returned before the binder reports, so the callback, not this value, tells when the ad
        // is ready.
        return this
    }

    override fun show(view: NativeAdView) = binder.bind(view)
}
