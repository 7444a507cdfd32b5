package app.util

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import app.ads2.AdManager
import com.veltelix.ads.NativeAdView

/**
 * Shows the interstitial of [placement], then runs [next] (at once when none is loaded). A
 * detached fragment shows nothing and runs nothing.
 */
fun Fragment.showInterstitialThen(placement: String, next: Runnable) {
    val activity = activity ?: return
    if (AdManager.instance == null) AdManager.instance = AdManager(activity)
    AdManager.instance!!.getInterstitialManager().show(activity, placement) { next.run() }
}

/** Loads the native ad of [placement] into [nativeAdView]; a detached fragment loads nothing. */
fun Fragment.loadNativeAd(nativeAdView: NativeAdView, placement: String) {
    activity?.loadNativeAd(this, Handler(Looper.getMainLooper()), nativeAdView, placement)
}
