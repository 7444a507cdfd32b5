package ads

import android.util.Log
import android.view.View

import com.veltelix.ads.NativeAdView

import adhost.NativeAdHost
import app.analytics.AnalyticsLogger

/**
 * Click listener for the close button of a native ad.
 *
 * @property adView the native ad view whose parts are hidden
 * @property hideHeader whether to hide the media view
 * @property closeAd whether to notify the ad's listener and hide the whole view
 */
class CloseNativeAdClickListener(
    val adView: NativeAdView,
    val hideHeader: Boolean,
    val closeAd: Boolean
)

    : View.OnClickListener {
    /**
     * Called when the close button is clicked.
     *
     * @param view The view that triggered the click event.
     * Depending on the flags `hideHeader` and `closeAd`, different actions are performed.
     */
    override fun onClick(view: View) {
        val context = adView.context
        Log.e("TAG::", "click_close_native_ad" + "")
        AnalyticsLogger.logEvent(context, "click_close_native_ad", null)
        if (hideHeader) {
            adView.mediaView?.visibility = View.GONE

        }
        // testListener must be a NativeAdHost when set, or the cast throws.
        if (closeAd) {
            val listener = adView.testListener
            if (listener != null) {
                (listener as NativeAdHost).onNativeAdClosed()
            }
            adView.visibility = View.GONE
        }

        // Ad choices, the secondary layout and the close button are hidden on every click,
        // whatever the flags.
        adView.hideAdChoicesViews()
        adView.llSecondaryAdLayout?.visibility = View.GONE

        adView.ivCloseNativeAd.visibility = View.GONE
    }
}
