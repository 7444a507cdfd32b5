/*
 * Loads an AdMob rewarded ad for the first enabled unit in a priority list. A missing or non-AdMob
 * item is reported straight to the caller's AdLoadCallback as "Ad was not configured". Otherwise
 * the unit id joins loadingUnits, and an AdCallback wrapping the caller's callback, list, item,
 * this loader and activity is stored on the RewardedAdvertisement. RewardedAd.load then starts
 * with a listener that is given that advertisement object.
 */
package app.ads2

import android.app.Activity
import android.content.Context
import android.util.Log

import com.google.android.gms.ads.rewarded.RewardedAd

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashSet

import app.util.ConsentConfig
import app.ads.rewarded.RewardedAdvertisement
import app.ads.admob.AdRequestBuilder
import app.ads.admob.RewardedAdLoadListener
import callbacks.AdLoadCallback
import listeners.AdCallback
import adconfig.AdConfigManager
import adconfig.AdUnit

/**
 * RewardedLoader - Handles rewarded ad loading ONLY
 *
 * Responsibilities:
 * - Load rewarded ads
 */
class RewardedLoader(context: Context) {
    val config: AdConfigManager
    val cache: HashMap<String, Any>
    val loadingUnits: LinkedHashSet<String>  // Global dedup queue: set of unitIds being loaded

    init {
        config = AdConfigManager.getInstance(context)
        cache = HashMap()
        loadingUnits = LinkedHashSet()
    }

    fun loadRewarded(activity: Activity, unitId: String, prioritized: ArrayList<AdUnit>, callback: AdLoadCallback) {
        // Pick the first enabled item
        val item = prioritized.firstOrNull { it.enabled }

        if (item == null) {
            callback.onFailed("Ad was not configured")
            return
        }

        val network = AdNetwork.fromName(item.network)
        val rewardCallback: RewardedAdvertisement? = when (network) {
            AdNetwork.ADMOB -> {
                val adUnitId = item.unitId
                // Consent config must already be set up; the non-null assertion throws otherwise,
                // before any request starts.
                ConsentConfig.instance!!
                val loadCallback = RewardedAdvertisement()
                loadCallback.unitId = adUnitId
                loadCallback
            }
            else -> {
                null
            }
        }

        if (rewardCallback == null) {
            callback.onFailed("Ad was not configured")
            return
        }

        // GLOBAL DEDUP: Add unit to global dedup queue
        if (!loadingUnits.contains(unitId)) {
            loadingUnits.add(unitId)
            Log.d("TAG::", "loadAdsByUnitKey: add " + unitId + " to loading queue")
        }

        // The callback is attached before loading, so both the block branch below and
        // RewardedAdLoadListener, which receives only the advertisement and activity, can reach
        // it.
        rewardCallback.callback = AdCallback(callback, prioritized, item, this, activity, unitId, 8)
        val blocker = AdUnitBlocker.instance
        val adUnitId = rewardCallback.unitId as String
        // A unit blocked by AdUnitBlocker is reported through the attached callback's onLoadFailed
        // and no request is sent; when no blocker instance exists, every unit is loaded.
        if (blocker != null && blocker.isBlocked(adUnitId)) {
            Log.d("TAG::", "AdmobRewardAdvertisement ad blocked: " + adUnitId)
            val listener = rewardCallback.callback as AdCallback?
            listener?.onLoadFailed("Unit " + adUnitId + " has blocked")
            return
        }
        Log.d("TAG::", "AdmobRewardAdvertisement load: " + adUnitId)
        RewardedAd.load(activity, adUnitId, AdRequestBuilder().build(), RewardedAdLoadListener(rewardCallback, activity))
    }
}
