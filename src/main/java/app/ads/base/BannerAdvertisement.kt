package app.ads.base

import android.view.View

/** Hears how a banner request ends: the banner's view, or no ad. */
interface BannerAdvertisement {
    fun onAdLoaded(customView: View)

    fun onAdFailed()
}
