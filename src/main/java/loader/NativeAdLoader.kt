package loader

import android.content.Context
import app.ads.callback.AdCallback
import app.ads.core.NativeAdvertisementLoader
import com.veltelix.ads.NativeAdView
import listener.NativeLoadListener

/**
 * One network's native ad for NativeAdManager: loads once, then is shown in one native slot. It is the
 * flow handler's [NativeAdvertisementLoader] too, since AdFlowHandler reads the manager's cache as those.
 */
interface NativeAdLoader : NativeAdvertisementLoader {
    /** The manager's form of load: the outcome goes to its unit listener. */
    fun load(context: Context, listener: NativeLoadListener) {
        load(context, object : AdCallback {
            override val owner: Any get() = this@NativeAdLoader

            override fun onLoaded(advertisement: Any) = listener.onAdLoaded(this@NativeAdLoader)

            override fun onFailed(message: String?) = listener.onAdFailed(message ?: "")

            override fun onNativeFailed() = listener.onAdFailed("native load failed")
        })
    }

    fun show(view: NativeAdView)

    override fun bind(view: NativeAdView) = show(view)
}
