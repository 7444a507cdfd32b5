package app.util

import adconfig.AdUnit
import app.ads.admob.AdmobBannerAdvertisement

/** Makes the banner component of a configured AdMob unit. */
object ComponentFactory {
    /** The banner of [item]'s unit; null when the item names no unit id. */
    @JvmStatic
    fun createComponent(item: AdUnit): AdmobBannerAdvertisement? =
        if (item.unitId.isEmpty()) null else AdmobBannerAdvertisement(item.unitId)
}
