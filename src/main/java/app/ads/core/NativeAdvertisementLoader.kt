package app.ads.core

import android.content.Context
import app.ads.callback.AdCallback
import com.veltelix.ads.NativeAdView

/** A native ad source: loads one ad for the context, then fills the app's native ad slot with it. */
interface NativeAdvertisementLoader {
    fun load(context: Context, callback: AdCallback): NativeAdvertisementLoader

    fun bind(view: NativeAdView)
}
