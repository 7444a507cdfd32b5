package extensions

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ads2.AdManager
import com.veltelix.ads.NativeAdView

/** Shows the native ad of [placement] in [nativeAdView] in the view's own style (its layout). */
fun Fragment.showNativeWithStyle(nativeAdView: NativeAdView, placement: String) {
    val context = context ?: return
    if (AdManager.instance == null) AdManager.instance = AdManager(context)
    AdManager.instance!!.showNativeAd(this, Handler(Looper.getMainLooper()), placement, nativeAdView)
}

/** Shows the banner of [placement] in [container] when the placement is enabled (AdManager checks). */
fun Fragment.watchAndShowAdsIfEnabled(container: ViewGroup, placement: String) {
    val activity = activity ?: return
    if (AdManager.instance == null) AdManager.instance = AdManager(activity)
    AdManager.instance!!.showBanner(activity, container, placement, null)
}
