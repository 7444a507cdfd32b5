package app.ads.admob

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.ads.core.BannerAdvertisement
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

/**
 * The AdMob banner of one configured unit [unitId]: [createBannerAd] makes the banner view, starts its
 * load and tells the caller's listener how the load ends.
 */
class AdmobBannerAdvertisement(val unitId: String) {

    /**
     * Returns the banner view at once, to be put on screen while it loads. A sticky banner's
     * [position] ("top" or "bottom") asks AdMob for a collapsible banner anchored there.
     */
    fun createBannerAd(
        activity: Activity,
        listener: app.ads.base.BannerAdvertisement,
        position: String?
    ): View {
        val adView = AdView(activity)
        adView.adUnitId = unitId
        // The banner spans the screen width, in dp.
        val metrics = activity.resources.displayMetrics
        adView.setAdSize(
            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (metrics.widthPixels / metrics.density).toInt())
        )
        val outcome = object : BannerAdvertisement {
            override fun onLoaded(adView: AdView) = listener.onAdLoaded(adView)

            override fun onLoadFailed() = listener.onAdFailed()

            override fun onBlocked() = listener.onAdFailed()
        }
        adView.adListener = AdEventListener(activity, outcome, unitId, adView)
        val request = AdRequest.Builder()
        if (position != null) {
            request.addNetworkExtrasBundle(AdMobAdapter::class.java, Bundle().apply { putString("collapsible", position) })
        }
        adView.loadAd(request.build())
        return adView
    }
}
