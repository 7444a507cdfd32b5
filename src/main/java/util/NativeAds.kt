package util

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import app.util.loadNativeAd
import com.veltelix.ads.NativeAdView

/** Shows the native ad of [placement] in [nativeAdView], loading one when none is cached. */
fun Fragment.loadNativeAd(nativeAdView: NativeAdView, placement: String) {
    val activity = activity ?: return
    activity.loadNativeAd(this, Handler(Looper.getMainLooper()), nativeAdView, placement)
}
