/*
 * Loads and shows a Meta Audience Network native ad for one placement id. The load method creates
 * a NativeAd, keeps it in a field and starts loading it with a listener that reports the outcome
 * to the given AdCallback. Later, show fills a NativeAdView from that kept ad. The load method
 * returns this loader at once, before the result arrives.
 */
package facebook

import android.content.Context
import android.view.View
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdListener
import com.veltelix.ads.NativeAdView
import app.ads.callback.AdCallback
import app.ads.core.NativeAdvertisementLoader
import loader.NativeAdLoader

/** A Meta Audience Network native ad for NativeAdManager, shown in the app's native slot. */
class FacebookNativeAd(val unitId: String) : NativeAdLoader {
    /**
     * Set by load; while null, show returns without touching the view.
     */
    private var nativeAd: NativeAd? = null

    override fun load(context: Context, callback: AdCallback): NativeAdvertisementLoader {
        val ad = NativeAd(context, unitId)
        nativeAd = ad
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(object : NativeAdListener {
            // Passes this loader, not Meta's Ad object, to onLoaded.
            override fun onAdLoaded(loaded: Ad) = callback.onLoaded(this@FacebookNativeAd)

            // Falls back to a message naming the unit when Meta gives no error text.
            override fun onError(failed: Ad, error: AdError) = callback.onFailed(error.errorMessage ?: "Meta native $unitId failed")

            override fun onMediaDownloaded(ad: Ad) {}

            override fun onAdClicked(ad: Ad) {}

            override fun onLoggingImpression(ad: Ad) {}
        }).build())
        return this
    }

    override fun show(view: NativeAdView) {
        val ad = nativeAd ?: return
        view.headlineView?.text = ad.advertiserName
        view.bodyView?.text = ad.adBodyText
        // The call-to-action text goes on the slot's skip button, the one view registered for
        // clicks below.
        view.skipButton?.text = ad.adCallToAction
        // Meta draws its cover into its own MediaView, placed in the slot's media container.
        val mediaView = MediaView(view.context)
        // Clearing first leaves a single MediaView when show runs again on the same slot.
        view.mediaView?.removeAllViews()
        view.mediaView?.addView(mediaView)
        // listOfNotNull yields an empty list when the slot has no skip button, so no view is
        // registered for clicks.
        ad.registerViewForInteraction(view, mediaView, listOfNotNull<View>(view.skipButton))
        view.visibility = View.VISIBLE
    }
}
