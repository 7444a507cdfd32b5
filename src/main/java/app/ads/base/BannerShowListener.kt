package app.ads.base

import android.view.View

/** Hears how a placement's banner or native-banner show ends: [onAdShown] when a cached one is placed. */
interface BannerShowListener : BannerAdvertisement {
    fun onAdShown(view: View?)
}
