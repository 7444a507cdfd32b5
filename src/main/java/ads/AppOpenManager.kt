/*
 * Loads, caches and shows app open ads for one application. loadAd turns a unit key into AdMob
 * unit ids from the ad config and hands them to loadFirstAd. loadFirstAd either reuses a cached ad
 * or starts an AppOpenAd load, and its AppOpenLoadCallback writes the result back into appOpenAd
 * and loadTime. showAdIfAvailable shows only while the shared showing flag is false and
 * isAdAvailable passes; otherwise it starts a fresh load for the last unit key. Activity lifecycle
 * callbacks keep currentActivity updated so the ON_START handler has an activity to show over.
 */
package ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd

import adconfig.AdConfigManager
import adconfig.AdUnit
import app.ads2.AdManager
import app.dispatch4.DispatchRunnable
import app.mixed.ComponentHolder2
import app.util.ConsentConfig

import callback.AdCallback

import time.Clock

import java.util.LinkedHashSet

/** Loads and shows app open ads. */

class AppOpenManager(app: Application) : Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * When true, isAdAvailable reports false even if a fresh ad is cached.
     */
    var shouldSkip: Boolean = false

    companion object {
        var instance: AppOpenManager? = null

        /**
         * Shared across instances; FullScreenCallback sets it true when an app open ad appears and
         * false on dismissal or show failure, which blocks overlapping shows.
         */
        var showing = false
    }

    var appOpenAd: AppOpenAd? = null
    var loadCallback: AppOpenLoadCallback? = null
    /**
     * Epoch milliseconds of the last successful load, set by AppOpenLoadCallback; isAdAvailable
     * rejects ads older than four hours from this value.
     */
    var loadTime: Long = 0
    /**
     * Last key passed to loadAd; it is reused to reload after a dismissal, or when
     * showAdIfAvailable has nothing to show.
     */
    var currentUnitKey: String? = null
    val application: Application
    val loadingUnitKeys: LinkedHashSet<String>
    var currentActivity: Activity? = null
    /**
     * Receives dismissal and show-failure events from FullScreenCallback for app open ads.
     */
    var adCallback: AdCallback? = null

    init {
        this.application = app
        application.registerActivityLifecycleCallbacks(this)

        loadingUnitKeys = LinkedHashSet()
    }


    fun loadAd(unitKey: String, callback: AdCallback?) {
        // A key already present in loadingUnitKeys is rejected with an error instead of being
        // loaded a second time.
        if (loadingUnitKeys.contains(unitKey)) {
            callback?.onError(NullPointerException("Ads is loading"))
        } else {
            currentUnitKey = unitKey
            val context = application
            if (AdConfigManager.instance == null) {
                AdConfigManager.instance = AdConfigManager(context)
            }
            val adConfigManager = AdConfigManager.instance!!

            val adResponse = adConfigManager.currentConfig()
            var ids: List<String> = emptyList()
            if (adResponse != null && adConfigManager.isAdsEnabled()) {
                val map = adResponse.adUnits
                if (map != null && map.containsKey(unitKey)) {
                    val unitItems = map[unitKey]
                    if (unitItems != null) {
                        // Only entries whose network is exactly "admob" contribute their adUnitId,
                        // in config order; the !! on ConsentConfig.instance throws if that
                        // instance has not been set.
                        ids = unitItems.filter { it.network == "admob" }.map { ConsentConfig.instance!!; it.adUnitId }
                    }
                }
            }
            // The same "does not config" error results from ads disabled, a missing config, no
            // entry for the key, or no admob entry.
            if (!ids.isEmpty()) {
                loadFirstAd(ids, AppOpenLoadResult(callback, this, unitKey))
            } else {
                callback?.onError(NullPointerException("Ad open does not config"))
            }
        }
    }

    fun loadFirstAd(list: List<String>, callback: AdCallback) {
        if (list.isEmpty()) {
            callback.onError(NullPointerException("No ads found"))
            return
        }
        // Only the first id is requested by this call; with two ids in the list, the second is
        // never loaded here.
        val ids = list.firstOrNull()
        if (ids == null || ids.isBlank()) {
            callback.onError(NullPointerException("No ads found"))
            return

        }
        val onSuccess = ComponentHolder2(callback, list, this, ids, 5)

        // A still-valid cached ad skips the network request and is passed straight to the holder's
        // onSuccess.
        if (isAdAvailable()) {
            appOpenAd?.let {
                onSuccess.onSuccess(it)
            }
            return
        }
        loadCallback = AppOpenLoadCallback(this, onSuccess, ids)

        val request = AdRequest.Builder().build()

        AppOpenAd.load(
            application,
            ids,
            request,
            loadCallback!!
        )
    }

    /** Check if ad exists and can be shown. */
    fun isAdAvailable(): Boolean {
        val context = this.application

        // flag is true only when AdManager settings report ads disabled; any exception while
        // reading it counts as false, so availability then rests on the remaining checks.
        val flag = try {
            var isAdMobApp: Boolean = false
            if (AdManager.instance == null) {
                AdManager.instance = AdManager(context)
            }
            val manager: AdManager = AdManager.instance!!
            if (manager.settings().adsDisabled) {
                isAdMobApp = true
            } else {
                manager.purchaseChecker.value
            }
            if (AdManager.instance == null) {
                AdManager.instance = AdManager(context)
            }
            val manager2: AdManager = AdManager.instance!!
            manager2.rewardChecker.value
            isAdMobApp
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }


        if (AdConfigManager.instance == null) {
            AdConfigManager.instance = AdConfigManager(context)
        }
        val adConfigManager = AdConfigManager.instance!!
        // All five conditions must hold. The age limit 4 * 3600 * 1000 is 14,400,000 ms, so an ad
        // loaded at time T passes only while Clock.now() is below T + 14,400,000.
        val isAdMobEnabled = adConfigManager.isAdsEnabled()

        // A loaded ad is only used for four hours
        if (isAdMobEnabled && appOpenAd != null && (Clock.now() - this.loadTime < (4 * 3600 * 1000)) && !flag && (!shouldSkip)) {
            return true
        }
        return false
    }

    fun showAdIfAvailable(activity: Activity?) {
        if (!showing && isAdAvailable()) {
            // The kind-0 callback is attached before the show is posted, so dismissal can clear
            // the cache, reset showing and reload. The show is posted to the main looper 100 ms
            // later through DispatchRunnable.
            val fullScreenContentCallback = FullScreenCallback(activity, this)

            appOpenAd?.fullScreenContentCallback = fullScreenContentCallback

            Handler(Looper.getMainLooper()).postDelayed(
                DispatchRunnable(24, this, activity), 100
            )
        } else {
            // Nothing to show, so load an ad instead.
            currentUnitKey?.let { loadAd(it, null) }
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        this.currentActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {
        this.currentActivity = activity
    }


    override fun onActivityResumed(activity: Activity) {
        this.currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        this.currentActivity = activity
    }

    /**
     * currentActivity is cleared whichever activity is destroyed, so it can be null until another
     * activity is created, started or resumed.
     */
    override fun onActivityDestroyed(activity: Activity) {
        this.currentActivity = null
    }

    /**
     * Each ON_START of an observed lifecycle tries to show over the tracked activity, which may be
     * null.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        showAdIfAvailable(currentActivity)
    }


}
