package loader

import android.content.Context
import com.veltelix.ads.NativeAdView
import listener.NativeLoadListener

/** One network's native ad for NativeAdManager: loads once, then is shown in one native slot. */
interface NativeAdLoader {
    fun load(context: Context, listener: NativeLoadListener)

    fun show(view: NativeAdView)
}
