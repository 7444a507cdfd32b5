package app.ads2

import adconfig.AdUnit
import android.app.Activity
import android.view.View
import app.ads.base.BannerAdvertisement

/**
 * The result of requesting [item], one network unit of the banner unit [unitId]: a loaded banner is
 * kept in the loader for the placement to take; a failure tries the next unit of [prioritized] and
 * frees the unit for a later request when none is left.
 */
class BannerLoadResult(
    private val loader: BannerLoader,
    private val unitId: String,
    private val prioritized: ArrayList<AdUnit>,
    private val item: AdUnit,
    private val activity: Activity,
    private val placementKey: String
) : BannerAdvertisement {
    override fun onAdLoaded(customView: View) {
        loader.views[unitId] = customView
        loader.loadingUnits.remove(unitId)
    }

    override fun onAdFailed() {
        prioritized.remove(item)
        if (prioritized.any { it.enabled }) {
            loader.requestBanner(activity, placementKey, unitId, prioritized)
        } else {
            loader.loadingUnits.remove(unitId)
        }
    }
}
