package adcallbacks

import android.os.Handler
import androidx.fragment.app.Fragment
import app.ads2.AdManager
import com.veltelix.ads.NativeAdView

/** Shows the native ad of [placement] in [nativeAdView] once its load has ended. */
class CallbackRunner(
    val nativeAdView: NativeAdView,
    val manager: AdManager,
    val fragment: Fragment,
    val handler: Handler,
    val placement: String,
) : Runnable {
    override fun run() {
        manager.showNativeAd(fragment, handler, placement, nativeAdView)
    }
}
