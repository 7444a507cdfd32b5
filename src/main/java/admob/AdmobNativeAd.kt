package admob

import android.content.Context
import app.ads.admob.NativeAdvertisement
import app.ads.callback.AdCallback
import com.veltelix.ads.NativeAdView
import app.ads.core.NativeAdvertisementLoader
import loader.NativeAdLoader

/** An AdMob native ad for NativeAdManager, loaded and bound by the app's AdMob native wrapper. */
class AdmobNativeAd(val unitId: String) : NativeAdLoader {
    private val advertisement = NativeAdvertisement(unitId)

    override fun load(context: Context, callback: AdCallback): NativeAdvertisementLoader {
        advertisement.load(context, callback)
        return this
    }

    override fun show(view: NativeAdView) = advertisement.bind(view)
}
