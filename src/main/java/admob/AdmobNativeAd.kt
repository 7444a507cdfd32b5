package admob

import android.content.Context
import app.ads.admob.NativeAdvertisement
import app.ads.callback.AdCallback
import com.veltelix.ads.NativeAdView
import listener.NativeLoadListener
import loader.NativeAdLoader

/** An AdMob native ad for NativeAdManager, loaded and bound by the app's AdMob native wrapper. */
class AdmobNativeAd(val unitId: String) : NativeAdLoader {
    private val advertisement = NativeAdvertisement(unitId)

    override fun load(context: Context, listener: NativeLoadListener) {
        advertisement.load(context, object : AdCallback {
            override val owner: Any get() = this@AdmobNativeAd

            override fun onLoaded(advertisement: Any) = listener.onAdLoaded(this@AdmobNativeAd)

            override fun onFailed(message: String?) = listener.onAdFailed(message ?: "")

            override fun onNativeFailed() = listener.onAdFailed("AdMob native $unitId failed")
        })
    }

    override fun show(view: NativeAdView) = advertisement.bind(view)
}
