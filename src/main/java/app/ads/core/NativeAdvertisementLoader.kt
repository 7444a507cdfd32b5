package app.ads.core

import android.content.Context
import app.ads.callback.AdCallback
import com.veltelix.ads.NativeAdView

/** One native ad of a network: loaded once, then bound into the app's [NativeAdView]. */
interface NativeAdvertisementLoader {
    fun load(context: Context, callback: AdCallback): NativeAdvertisementLoader

    /** Lays the loaded ad out in [view]. */
    fun bind(view: NativeAdView)
}
