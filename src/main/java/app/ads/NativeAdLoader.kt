package app.ads

import android.content.Context
import app.callback.AdLoadListener
import com.veltelix.ads.NativeAdView

/** A native ad source that reports to an [AdLoadListener], then fills the app's native ad slot. */
interface NativeAdLoader {
    fun load(context: Context, listener: AdLoadListener): NativeAdLoader

    fun bind(view: NativeAdView)
}
