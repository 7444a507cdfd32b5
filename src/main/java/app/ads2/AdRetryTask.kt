/*
 * Delayed fallback after an ad unit fails. It waits, removes the failed unit from the candidate
 * list, and asks AdFlowHandler to show a native ad from the units that remain.
 */
package app.ads2

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.ads.nativead.NativeAdManager
import adconfig.AdUnit

class AdRetryTask(
    private val delayMillis: Int,
    private val items: ArrayList<AdUnit>,
    private val item: AdUnit,
    private val retryHandler: AdFlowHandler,
    private val activity: FragmentActivity,
    private val placementId: String,
    private val adUnitId: String,
    private val container: ViewGroup,
    private val listener: app.ads.base.BannerShowListener?
) {

    suspend fun retry() {
        // wait before moving on to the next ad item
        val totalDelay = kotlin.random.Random.nextLong(delayMillis.toLong() + 1) + delayMillis
        kotlinx.coroutines.delay(totalDelay)
        // items is the caller's list and is changed in place, so every holder of that list sees
        // the removal.
        items.remove(item)
        retryHandler.showNativeAd(activity, placementId, adUnitId, items, container, listener)
    }

}
