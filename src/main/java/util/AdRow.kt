package util

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ads2.AdManager
import app.util.loadNativeAd
import com.veltelix.ads.NativeAdView

/**
 * Fills a screen's ad row: the banner of [bannerPlacement] in [container] when that placement is on,
 * else the native ad of [nativePlacement] when that one is; with neither, the row is closed.
 */
fun Fragment.loadOrCloseAuto(bannerPlacement: String, nativePlacement: String, container: ViewGroup, nativeAdView: NativeAdView) {
    // A detached screen has no row to fill.
    val activity = activity ?: return
    when {
        AdManager.isPlacementEnabled(activity, bannerPlacement) -> {
            nativeAdView.visibility = View.GONE
            if (AdManager.instance == null) AdManager.instance = AdManager(activity)
            AdManager.instance!!.showBanner(activity, container, bannerPlacement, null)
        }
        AdManager.isPlacementEnabled(activity, nativePlacement) ->
            activity.loadNativeAd(this, Handler(Looper.getMainLooper()), nativeAdView, nativePlacement)
        else -> {
            nativeAdView.visibility = View.GONE
            container.visibility = View.GONE
        }
    }
}
