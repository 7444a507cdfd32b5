/*
 * Loads an AdMob rewarded interstitial for the first enabled unit in a priority list and records
 * the unit id in loadingUnits while a load is pending. When no enabled item exists, or its network
 * is not AdMob, it calls the handler's removeCachedEntry instead of loading. Otherwise it builds
 * an AdCallback that ties together the handler, list, chosen item, this loader and activity. It
 * then either reports a block through that callback or starts RewardedInterstitialAd.load with a
 * listener holding both the advertisement object and the callback.
 */
package app.ads2

import android.app.Activity
import android.content.Context
import android.util.Log

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashSet

import app.util.ConsentConfig
import app.ads.admob.RewardedInterstitialAdvertisement
import app.ads.admob.RewardedInterstitialAdLoadListener
import listeners.AdCallback
import adconfig.AdConfigManager
import adconfig.AdUnit

/**
 * RewardedInterstitialLoader - Handles rewarded interstitial ad loading ONLY
 *
 * Responsibilities:
 * - Load rewarded interstitial ads
 */
class RewardedInterstitialLoader(context: Context) {
    val config: AdConfigManager
    val cache: HashMap<String, Any>
    val loadingUnits: LinkedHashSet<String>  // Global dedup queue: set of unitIds being loaded

    init {
        config = AdConfigManager.getInstance(context)
        cache = HashMap()
        loadingUnits = LinkedHashSet()
    }

    fun loadRewardedInterstitial(activity: Activity, unitId: String, prioritized: ArrayList<AdUnit>, handler: AdFlowHandler) {
        // Pick the first enabled item
        val item = prioritized.firstOrNull { it.enabled }

        if (item == null) {
            handler.removeCachedEntry("Ad was not configured")
            return
        }

        val network = AdNetwork.fromName(item.network)
        val rewardedCallback = when (network) {
            AdNetwork.ADMOB -> {
                val adUnitId = item.unitId
                // Consent config must already be set up; the non-null assertion throws otherwise,
                // before any request starts.
                ConsentConfig.instance!!
                RewardedInterstitialAdvertisement(adUnitId)
            }
            else -> {
                null
            }
        }

        if (rewardedCallback == null) {
            handler.removeCachedEntry("Ad was not configured")
            return
        }

        // GLOBAL DEDUP: Add unit to global dedup queue
        if (!loadingUnits.contains(unitId)) {
            loadingUnits.add(unitId)
            Log.d("TAG::", "loadAdsByUnitKey: add " + unitId + " to loading queue")
        }

        val adCallback = AdCallback(handler, prioritized, item, this, activity, unitId, 7)
        val blocker = AdUnitBlocker.instance
        val adUnitId = rewardedCallback.unitId
        // A unit blocked by AdUnitBlocker is reported through onLoadFailed without sending a
        // request; when no blocker instance exists, every unit is loaded.
        if (blocker != null && blocker.isBlocked(adUnitId)) {
            Log.d("TAG::", "AdmobRewardInterstitialAds ad blocked: " + adUnitId)
            adCallback.onLoadFailed("Unit " + adUnitId + " has blocked")
            return
        }
        Log.d("TAG::", "AdmobRewardInterstitialAds load: " + adUnitId)
        RewardedInterstitialAd.load(
            activity,
            adUnitId,
            AdRequest.Builder().build(),
            RewardedInterstitialAdLoadListener(rewardedCallback, adCallback, activity)
        )
    }
}
