/*
 * Handles clicks on promoted-app ad views and on one other view type, choosing the path by kind.
 * Kinds 0 and 1 log different events and then call NativeAppAdBinder.openOrInstall. Any other kind
 * forwards to u1.X. The Any-typed fields must hold the types that kind casts them to, or the click
 * throws ClassCastException.
 */
package app.nativead

import android.app.Activity
import android.view.View
import app.analytics.AnalyticsLogger
import com.applovin.impl.sdk.k_2
import com.applovin.impl.u1
import com.veltelix.ads.NativeAdView
import com.veltelix.ads.ads.veltelix.NativeApp

class ActionClickListener(
    val view: Any,
    val owner: Any,
    val app: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // NativeAppAdBinder.bind uses kind 0 for the skip button and kind 1 for the whole ad
            // view.
            0 -> {
                val nv = view as NativeAdView
                val nativeApp = app as NativeApp
                AnalyticsLogger.logEvent(nv.context, "click_button_install_native_app")
                NativeAppAdBinder.openOrInstall(nv, nativeApp)
            }
            1 -> {
                val nv = view as NativeAdView
                val nativeApp = app as NativeApp
                AnalyticsLogger.logEvent(nv.context, "click_view_native_app")
                NativeAppAdBinder.openOrInstall(nv, nativeApp)
            }
            else -> {
                val host = view as u1
                val activity = owner as Activity
                val imagePlayer = app as k_2
                u1.X(host, activity, imagePlayer, v)
            }
        }
    }
}
