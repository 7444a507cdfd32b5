package app.ads.core

import com.google.android.gms.ads.AdView

/** Receives the outcome of one AdMob banner load. */
interface BannerAdvertisement {
    fun onLoaded(adView: AdView)

    fun onLoadFailed()

    /** The ad unit is blocked after repeated failures, so no banner is requested. */
    fun onBlocked()
}
