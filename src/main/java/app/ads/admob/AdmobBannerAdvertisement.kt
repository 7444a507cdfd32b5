package app.ads.admob

import android.app.Activity
import android.view.View
import app.ads.core.BannerAdvertisement
import app.mixed.ComponentHolder
import com.google.android.gms.ads.AdView

/**
 * The AdMob banner of one configured unit [unitId]: [createBannerAd] makes the banner view, starts its
 * load and tells the caller's listener how the load ends.
 */
class AdmobBannerAdvertisement(val unitId: String) {

    /**
     * The banner view, to be put on screen while it loads, or null for a blocked unit (ComponentHolder.createBanner,
     * which holds the ad size, here the adaptive one, and the unit id). A sticky banner's [position] ("top" or
     * "bottom") asks AdMob for a collapsible banner anchored there.
     */
    fun createBannerAd(
        activity: Activity,
        listener: app.ads.base.BannerAdvertisement,
        position: String?
    ): View? = ComponentHolder(3, null, unitId).createBanner(activity, object : BannerAdvertisement {
        override fun onLoaded(adView: AdView) = listener.onAdLoaded(adView)

        override fun onLoadFailed() = listener.onAdFailed()

        override fun onBlocked() = listener.onAdFailed()
    }, position)
}
