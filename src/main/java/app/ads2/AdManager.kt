/*
 * Runs the app's ads from one shared ad configuration. Firebase Remote Config fills that
 * configuration into the AdConfigManager singleton, and each method creates the singleton from the
 * given activity when it is still null. A placement lists item keys, the first enabled item gives
 * a unit key, and config.adUnits maps unit keys to lists of AdUnit. getAdType picks the splash
 * format from the prefix of the "splash" placement's unit key. loadRemainingAds preloads every
 * other format by key prefix, then loads the splash ad, and showSplashAd shows whatever is ready
 * or runs onFinished. App-open ads are switched on or off by adding or removing
 * AppOpenManager.instance as a process lifecycle observer.
 */
package app.ads2

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ProcessLifecycleOwner
import com.veltelix.ads.NativeAdView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import app.ads.nativead.NativeAdManager
import app.ads3.InterstitialAds
import adconfig.AdConfigManager
import adconfig.AdFormat
import adconfig.AdUnit
import ads.AppOpenManager
import ads.OnAdFinished
import app.runner.CallbackRunner
import app.loadcallback.LoadResultCallback
import app.picker.AdSequenceCallback
import app.remoteconfig.RemoteConfigLoader
import app.remoteconfig.RemoteConfigListener
import app.configcallback.RemoteConfigCallback
import app.tasks.ConfigLoadedTask
import app.listeners.SuccessListenerAdapter
import app.functions.ConfigFetchedHandler
import app.dispatch.MultiArgRunnable

class AdManager(activityContext: Context) {
    /**
     * Only the application context is kept, so a manager held in the companion instance or by
     * ConsentPanel.adBinder does not keep the first activity alive.
     */
    private val context: Context = activityContext.applicationContext

    @JvmField
    val interstitialLoader = lazy(ServiceFactory(context, 0))

    @JvmField
    val bannerLoader = lazy(ServiceFactory(context, 1))

    @JvmField
    val stateCache = lazy(ServiceFactory(context, 2))

    @JvmField
    val nativeLoader = NativeAdManager(context)

    /**
     * Reading bannerLoader.value here builds the banner loader as soon as the manager is built.
     * Kotlin runs property initializers in declaration order, so nativeLoader and bannerLoader
     * must stay above this line. showBanner later casts the controller's delegate back to
     * BannerLoader.
     */
    @JvmField
    val bannerController = AdFlowHandler(nativeLoader, bannerLoader.value as BannerLoader, 3)

    /**
     * Assigned in init. It holds the RewardedLoader that loadRemainingReward casts and uses.
     */
    @JvmField
    val rewardLoader: Lazy<*>

    /**
     * Assigned in init. It holds the RewardedInterstitialLoader that loadRemainingRewardInter
     * casts and uses.
     */
    @JvmField
    val rewardInterLoader: Lazy<*>

    /**
     * Assigned in init. It holds the AdSettings that settings() returns.
     */
    @JvmField
    val defaults: Lazy<*>

    @JvmField
    val purchaseChecker: Lazy<*>

    /** The consent helper of the consent flow (MultiArgRunnable) and the settings' privacy options. */
    @JvmField
    val consentUtils = lazy { ConsentUtils() }

    @JvmField
    val rewardChecker: Lazy<*>

    /**
     * The splash screen's continuation. showSplashAd and the no-format branch of loadRemainingAds
     * run it directly when no splash ad can be shown; when one can, it is wrapped in OnAdFinished
     * or CallbackRunner.
     */
    @JvmField
    var onFinished: AdSequenceCallback? = null

    /**
     * Set when the splash is an app-open ad, so the next onActivityResumed calls showSplashAd
     * again. It is cleared when the config has no splash format.
     */
    @JvmField
    var splashPending: Boolean = false

    /**
     * Starts true and is set true again on every resume; only the isReady setter lowers it.
     */
    @JvmField
    var ready: Boolean

    init {
        AdFlowHandler(nativeLoader, bannerLoader.value as BannerLoader, 4)
        rewardLoader = lazy(ServiceFactory(context, 3))
        purchaseChecker = lazy(ServiceFactory(context, 4))
        rewardChecker = lazy(ServiceFactory(context, 5))
        rewardInterLoader = lazy(ServiceFactory(context, 6))
        defaults = lazy { AdSettings(context) }
        ready = true
        // A static hook that each new manager overwrites. The consent panel's native ads therefore
        // go through the most recently built manager, with "native_backup" as the backup
        // placement.
        ConsentPanel.adBinder = { fragment, placement, view -> bindNativeAd(fragment, placement, view, "native_backup") }
    }

    fun onActivityResumed(activity: Activity) {
        ready = true
        // A splash ad still pending from an app-open load is retried here, so coming back to the
        // app can show it.
        if (splashPending) showSplashAd(activity)
    }

    /** The splash screen's name for [ready]: it is cleared on pause and set again on resume. */
    var isReady: Boolean
        get() = ready
        set(value) {
            ready = value
        }

    fun resumeAds(activity: Activity) = onActivityResumed(activity)

    fun settings(): AdSettings = defaults.value as AdSettings

    fun interstitial(): InterstitialAds = getInterstitialManager()

    fun clearOpenAdCallback(activity: Activity) {
        AdFlowHandler.getInstance(activity)
        // AppOpenManager.instance must already be set when this runs, or !! throws
        // NullPointerException. AdFlowHandler.getInstance is called each time before that instance
        // is read.
        AppOpenManager.instance!!.adCallback = null
    }

    /**
     * After an interstitial splash, app-open ads start with the home screen (an open-ad splash
     * registered them already); the home screen removes the observer again when it is destroyed.
     */
    fun showAds(activity: Activity) {
        // For an open-ad splash, or when there is no splash format, nothing is registered here.
        if (getAdType(activity) != AdFormat.INTERSTITIAL) return
        AdFlowHandler.getInstance(activity)
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppOpenManager.instance!!)
    }

    /** The home screen is gone: the open-ad callback that reaches into it is dropped. */
    fun release(activity: Activity) = clearOpenAdCallback(activity)

    /**
     * Maps a config item key to its unit key and reports whether InterstitialAds holds a pool for
     * that unit. Example: with items["splash"].unitKey = "full_a", isLoaded("splash") is true only
     * when adsPools contains "full_a". An unknown item key checks the key "" instead.
     */
    fun isLoaded(configKey: String): Boolean {
        val interstitialAds = getInterstitialManager()
        val configManager = interstitialAds.adConfigManager
        configManager.currentConfig()
        val itemsMap = configManager.currentConfig()?.items
        val loadedAds = interstitialAds.adsPools
        val unitKey = itemsMap?.get(configKey)?.unitKey
        if (!loadedAds.containsKey(unitKey ?: "")) {
            val states = (stateCache.value as AdStateCache).cache
            // a cached state for this key never has the expected type
            if (states.containsKey(configKey) && states[configKey] != null) {
                throw ClassCastException()
            }
            return false
        }
        return true
    }

    fun getInterstitialManager() = interstitialLoader.value as InterstitialAds

    /**
     * Registers the app-open observer like showAds, but holds shouldSkip true only while the
     * observer is being added. LifecycleRegistry replays the current lifecycle state to a new
     * observer at once, so those catch-up events see the skip flag set.
     */
    fun showInterstitial(activity: FragmentActivity) {
        if (getAdType(activity) == AdFormat.INTERSTITIAL) {
            AdFlowHandler.getInstance(activity).appOpenManager.value.shouldSkip = true
            AdFlowHandler.getInstance(activity)
            ProcessLifecycleOwner.get().lifecycle.addObserver(AppOpenManager.instance!!)
            AdFlowHandler.getInstance(activity).appOpenManager.value.shouldSkip = false
        }
    }

    /**
     * Shows the splash ad in the format getAdType picks, or runs onFinished, so the splash screen
     * does not wait on an ad that is not there.
     */
    fun showSplashAd(activity: Activity) {
        val format = getAdType(activity)
        if (listOf(AdFormat.INTERSTITIAL, AdFormat.FULLSCREEN_NATIVE).contains(format)) {
            val callback = onFinished
            // Four sources count as ready: the "splash" and "full_backup" interstitial items, and
            // the "splash" and "splash_native_backup" native placements. One of them is enough.
            val splashLoaded = isLoaded("splash")
            val backupLoaded = isLoaded("full_backup")
            val splashNativeCached = hasCachedNative("splash")
            val backupNativeCached = hasCachedNative(backupPlacement = "splash_native_backup")
            if (splashLoaded || splashNativeCached || backupLoaded || backupNativeCached) {
                val adCallback = OnAdFinished(callback)
                // When the splash placement's settings are enabled, every ad of the placement is
                // shown in turn; otherwise one ad of item "splash" is shown. Both paths get the
                // callback through OnAdFinished.
                if (isPlacementEnabled(activity, "splash")) {
                    getInterstitialManager().showAllAdsSequentially(activity, "splash", adCallback)
                    return
                }
                getInterstitialManager().showAd(activity, "splash", "splash", adCallback) {}
                return
            }
            // Nothing is ready, so the splash goes on at once.
            callback?.run()
        } else if (format == AdFormat.OPEN) {
            val callback = onFinished
            val appOpenManager = AdFlowHandler.getInstance(activity).appOpenManager.value
            // The callback is set before the observer is added and showAdIfAvailable is called, so
            // the open ad already has its continuation when it is shown.
            if (appOpenManager.isAdAvailable()) {
                val adCallback = CallbackRunner(this, activity, callback, 21)
                AdFlowHandler.getInstance(activity)
                AppOpenManager.instance!!.adCallback = adCallback
                AdFlowHandler.getInstance(activity)
                ProcessLifecycleOwner.get().lifecycle.addObserver(AppOpenManager.instance!!)
                AdFlowHandler.getInstance(activity)
                AppOpenManager.instance!!.showAdIfAvailable(activity)
                return
            }
            callback?.run()
        } else {
            // getAdType returned null, so the splash goes on without an ad.
            onFinished?.run()
        }
    }

    fun showNativeAd(fragment: Fragment, handler: Handler, placement: String?, layout: NativeAdView) {
        nativeLoader.showNativePlacement(fragment, handler, placement, null, layout)
    }

    /**
     * Shows the banner of placement in container and tells listener the outcome. The unit key
     * comes from the placement's first enabled item, and the placement's settings must be active;
     * missing settings count as inactive.
     */
    fun showBanner(
        activity: FragmentActivity,
        container: ViewGroup,
        placement: String,
        listener: app.ads.base.BannerShowListener?
    ) {
        val controller = bannerController
        if (AdConfigManager.instance == null) {
            AdConfigManager.instance = AdConfigManager(activity)
        }
        val groupMap = AdConfigManager.instance!!.currentConfig()?.placements
        if (AdConfigManager.instance == null) {
            AdConfigManager.instance = AdConfigManager(activity)
        }
        val itemsMap = AdConfigManager.instance!!.currentConfig()?.items
        val group = groupMap?.get(placement)
        // Example: adKeys ["banner_a", "banner_b"] with banner_a disabled leaves ["banner_b"], so
        // banner_b's unit key is used.
        val rawOrder = group?.adKeys
            ?.filter { itemsMap?.get(it)?.isEnabled == true }
            ?.toMutableList()
            ?: ArrayList()
        val item = itemsMap?.get(rawOrder.firstOrNull().toString())
        val isAdEnabled = group?.settings?.isActive ?: false
        val unitKey = item?.unitKey ?: ""
        if (isAdEnabled && unitKey.isNotEmpty()) {
            Log.d("TAG::", "loadAndShowBanner: $unitKey")
            if (AdConfigManager.instance == null) {
                AdConfigManager.instance = AdConfigManager(activity)
            }
            val config = AdConfigManager.instance!!.currentConfig()
            if (AdConfigManager.instance == null) {
                AdConfigManager.instance = AdConfigManager(activity)
            }
            if (AdConfigManager.instance!!.isAdsEnabled() && config != null) {
                val adUnitMap = config.adUnits
                // A unit list is found only when the unit key is a key of config.adUnits. Any
                // other unit key hides the container and reports failure.
                val units = if (unitKey.isNotEmpty() && adUnitMap != null && adUnitMap.containsKey(unitKey)) {
                    adUnitMap[unitKey]!!
                } else {
                    null
                }
                if (units != null) {
                    val unitList = ArrayList<AdUnit>()
                    unitList.addAll(units)
                    // At least one unit must be active; otherwise the container is hidden and the
                    // listener is told of the failure.
                    if (unitList.isNotEmpty() && unitList.any { it.isActive }) {
                        val intervalConfig = config.intervalConfig
                        // With preloading on, a banner is only taken from BannerLoader's cache of
                        // loaded views and is never loaded for this call. "banner_splash" always
                        // takes the direct path below instead.
                        if (intervalConfig != null && intervalConfig.isPreloadEnabled && placement != "banner_splash") {
                            val banners = controller.delegate as BannerLoader
                            if (AdConfigManager.instance == null) {
                                AdConfigManager.instance = AdConfigManager(activity)
                            }
                            val preloadGroupMap = AdConfigManager.instance!!.currentConfig()?.placements
                            if (AdConfigManager.instance == null) {
                                AdConfigManager.instance = AdConfigManager(activity)
                            }
                            val preloadItemsMap = AdConfigManager.instance!!.currentConfig()?.items
                            val preloadGroup = preloadGroupMap?.get(placement)
                            val preloadOrder = preloadGroup?.adKeys
                                ?.filter { preloadItemsMap?.get(it)?.isEnabled == true }
                                ?.toMutableList()
                                ?: ArrayList()
                            val preloadItem = preloadItemsMap?.get(preloadOrder.first().toString())
                            val isPreloadActive = preloadGroup?.settings?.isActive ?: false
                            val preloadUnitKey = preloadItem?.unitKey ?: ""
                            // The lookup tries the view cached under this unit key first, then the
                            // one under "banner_backup". Each view taken is removed from the
                            // cache, and a replacement is loaded for the next call. On a full
                            // miss, both the placement and the backup are loaded, and this call
                            // reports failure.
                            val bannerView: View? = if (isPreloadActive && preloadUnitKey.isNotEmpty()) {
                                val loadedBanners = banners.views
                                val cached = loadedBanners[preloadUnitKey]
                                if (cached != null) {
                                    loadedBanners.remove(preloadUnitKey)
                                    banners.loadBanner(activity, placement)
                                    cached
                                } else if (preloadItem?.isEnabled ?: false) {
                                    val backup = loadedBanners["banner_backup"]
                                    if (backup != null) {
                                        loadedBanners.remove("banner_backup")
                                        banners.loadBanner(activity, "banner_backup")
                                        banners.loadBanner(activity, placement)
                                        backup
                                    } else {
                                        banners.loadBanner(activity, placement)
                                        banners.loadBanner(activity, "banner_backup")
                                        null
                                    }
                                } else {
                                    null
                                }
                            } else {
                                null
                            }
                            if (bannerView != null) {
                                container.visibility = View.VISIBLE
                                (bannerView.parent as? ViewGroup)?.removeAllViews()
                                // A View can have only one parent, and addView throws
                                // IllegalStateException otherwise. The old parent is cleared
                                // first, which removes every child it held, not only this banner.
                                container.addView(bannerView)
                                listener?.onAdLoaded(bannerView)
                                return
                            }
                            // On a cache miss, the container keeps its current visibility.
                            listener?.onAdFailed()
                            return
                        }
                        container.visibility = View.VISIBLE
                        // Without preloading, the controller loads and shows the banner from the
                        // copied unit list.
                        controller.showNativeAd(activity, placement, unitKey, unitList, container, listener)
                        return
                    }
                    listener?.onAdFailed()
                    container.visibility = View.GONE
                    return
                }
                container.visibility = View.GONE
                listener?.onAdFailed()
            } else {
                container.visibility = View.GONE
                listener?.onAdFailed()
            }
        } else {
            // An inactive placement or an empty unit key reports failure without touching the
            // container's visibility.
            listener?.onAdFailed()
        }
    }

    /**
     * Starts the ads from the splash screen: reads the ad configuration from remote config, then
     * asks for consent (MultiArgRunnable kind 12); [onDone] runs once the consent answer is in and
     * starts the ads. The fetch answers more than once, so only its first answer goes on.
     */
    fun initialize(activity: FragmentActivity, onDone: callbacks.CallbackRunner) {
        var started = false
        fetchRemoteConfig(activity, RemoteConfigCallback {
            if (!started) {
                started = true
                MultiArgRunnable(this, activity, onDone, 12).run()
            }
        })
    }

    /**
     * ConfigLoadedTask is stored on the handler before the fetch starts, so it is in place
     * whichever listener fires first. The same handler gets the success, failure and complete
     * listeners, so one fetch can reach it twice, for example on success and then on complete.
     */
    fun fetchRemoteConfig(activity: Activity, callback: RemoteConfigCallback?) {
        if (AdConfigManager.instance == null) {
            AdConfigManager.instance = AdConfigManager(activity)
        }
        val configManager = AdConfigManager.instance!!
        val loader = RemoteConfigLoader()
        val onLoaded = ConfigLoadedTask(configManager, callback)
        val handler = loader.handler.value
        handler.onLoaded = onLoaded
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // A minimum fetch interval of 3600 seconds lets Firebase answer from its cached values
        // when the last fetch is less than an hour old.
        val settings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600L)
            .build()
        remoteConfig.setConfigSettingsAsync(settings)
        remoteConfig.fetchAndActivate()
            .addOnSuccessListener(SuccessListenerAdapter(ConfigFetchedHandler(handler)))
            .addOnFailureListener(RemoteConfigListener(handler))
            .addOnCompleteListener(RemoteConfigListener(handler))
    }

    /**
     * Preloads every interstitial item except those sharing the splash interstitial's unit. It
     * then preloads "full_backup" in every case, even when ads are disabled.
     */
    private fun loadRemainingInterstitial(activity: Activity) {
        val interstitialAds = getInterstitialManager()
        Log.d("AcmePreloadInterstitial", "start loadRemainingInterstitial")
        if (AdConfigManager.instance == null) {
            AdConfigManager.instance = AdConfigManager(activity)
        }
        val configManager = AdConfigManager.instance!!
        if (!configManager.isAdsEnabled()) {
            Log.d("AcmePreloadInterstitial", "loadRemainingInterstitial start ad config not enable")
        } else {
            val groupMap = configManager.currentConfig()?.placements ?: emptyMap()
            val itemsMap = configManager.currentConfig()?.items ?: emptyMap()

            val group = groupMap["splash"]
            val fullKeys = group?.adKeys
                ?.filter { itemsMap[it]?.isEnabled == true }
                ?.filter { it.startsWith("full") }
                ?.toMutableList()
                ?: ArrayList()
            // firstUnit is the unit of the first enabled "full" item of the splash placement.
            // loadRemainingAds loads that unit itself, under the item key "splash".
            val firstUnit = itemsMap[fullKeys.firstOrNull().toString()]?.unitKey

            // every "full" item whose unit differs from the splash one
            val keysToLoad = LinkedHashSet<String>()
            // Example: items full_a → U1 (the splash's first), full_b → U1 and full_c → U2 preload
            // only full_c. The set keeps each key once, in map order.
            val fullItemKeys = itemsMap
                .filterKeys { it.startsWith("full") }
                .map { it.key }
            for (key in fullItemKeys) {
                if (itemsMap[key]?.unitKey != firstUnit) {
                    keysToLoad.add(key)
                }
            }
            if (keysToLoad.isEmpty()) {
                Log.d("AcmePreloadInterstitial", "loadRemainingInterstitial: No ad unit to load")
            } else {
                keysToLoad.forEach { key ->
                    interstitialAds.preload(activity, key, null)
                }
            }
        }
        val backupAds = getInterstitialManager()
        backupAds.preload(activity, "full_backup", null)
    }

    /**
     * Loads every item whose key starts with "native", plus the "fsn" items other than
     * "fsn_splash" and "splash_native_backup". After that, "native_backup" is set as the backup
     * item and loaded whether ads are enabled or not.
     */
    private fun loadRemainingNative(activity: Activity) {
        Log.d("TAG::", "start loadRemainingNative")
        if (AdConfigManager.instance == null) {
            AdConfigManager.instance = AdConfigManager(activity)
        }
        val configManager = AdConfigManager.instance!!
        if (!configManager.isAdsEnabled()) {
            Log.d("TAG::", "loadRemainingNative start ad config not enable")
        } else {
            val itemsMap = configManager.currentConfig()?.items ?: emptyMap()
            val targetKeys = itemsMap.filterKeys { key ->
                key.startsWith("native") ||
                        (key.startsWith("fsn")
                                && key != "fsn_splash"
                                && key != "splash_native_backup")
            }
            // Item keys, not unit keys, are what loadNative receives.
            val nativeAdUnits = targetKeys.map { it.key }.toSet()
            if (nativeAdUnits.isEmpty()) {
                Log.d("TAG::", "loadRemainingNative: No ad unit to load")
            } else {
                nativeAdUnits.forEach {
                    nativeLoader.loadNative(activity, item = it)
                }
            }
        }
        nativeLoader.backupItem = "native_backup"
        nativeLoader.loadNative(activity, "native_backup")
    }

    /**
     * For each placement whose key starts with "reward", loads the unit of its first enabled item,
     * checked against the rewarded loader's own config. Only that first item is tried per
     * placement. Every outcome, including each reason for not loading, goes to a new
     * LoadResultCallback.
     */
    private fun loadRemainingReward(activity: Activity) {
        val loader = rewardLoader.value as RewardedLoader
        Log.d("TAG::", "start loadRemainingReward")
        if (AdConfigManager.instance == null) {
            AdConfigManager.instance = AdConfigManager(activity)
        }
        val configManager = AdConfigManager.instance!!
        if (!configManager.isAdsEnabled()) {
            Log.d("TAG::", "loadRemainingReward start ad config not enable")
            return
        }
        val groupMap = configManager.currentConfig()?.placements ?: emptyMap()
        val placementKeys = groupMap.filterKeys { it.startsWith("reward") }
            .map { it.key }
            .toSet()
        if (placementKeys.isEmpty()) {
            Log.d("TAG::", "loadRemainingReward: No ad unit to load")
            return
        }
        for (placementKey in placementKeys) {
            val logger = LoadResultCallback()
            Log.d("TAG::", "reward load: $placementKey")
            if (AdConfigManager.instance == null) {
                AdConfigManager.instance = AdConfigManager(activity)
            }
            val placements = AdConfigManager.instance!!.currentConfig()?.placements
            if (AdConfigManager.instance == null) {
                AdConfigManager.instance = AdConfigManager(activity)
            }
            val itemsMap = AdConfigManager.instance!!.currentConfig()?.items
            val group = placements?.get(placementKey)

            val rawOrder = group?.adKeys
                ?.filter { itemsMap?.get(it)?.isEnabled == true }
                ?.toMutableList()
                ?: ArrayList()
            val key = rawOrder.firstOrNull().toString()
            val item = itemsMap?.get(key)
            val isAdEnabled = group?.settings?.isActive ?: false
            val unitKey = item?.unitKey ?: ""
            if (isAdEnabled && unitKey.isNotEmpty()) {
                val loaderConfigManager = loader.config
                val config = loaderConfigManager.currentConfig()
                if (config != null && loaderConfigManager.isAdsEnabled()) {
                    val adUnitMap = config.adUnits
                    val units = if (unitKey.isNotEmpty() && adUnitMap != null && adUnitMap.containsKey(unitKey)) {
                        adUnitMap[unitKey]!!
                    } else {
                        null
                    }
                    if (units == null) {
                        logger.onError("load ad error, Ads collection was not found")
                    } else {
                        val copyAds = ArrayList(units)
                        when {
                            copyAds.isEmpty() -> {
                                logger.onError("load ad error, Ads units is empty")
                            }
                            // A unit that is already cached or already loading is not requested
                            // again, so repeated calls do not start a second load of the same
                            // unit.
                            loader.cache.containsKey(unitKey) -> {
                                logger.onError("load add error, Ads already loaded")
                            }
                            loader.loadingUnits.contains(unitKey) -> {
                                Log.d("TAG::", "load: $placementKey has unit $unitKey - Reject loading already in progress ")
                                logger.onError("load add error, loading already in progress")
                            }
                            else -> loader.loadRewarded(activity, unitKey, copyAds, CallbackRunner(loader, unitKey, logger, 22))
                        }
                    }
                } else {
                    logger.onError("load ad error, Ads does not config")
                }
            } else {
                Log.d("TAG::", "load: $placementKey Placement not Enable")
                logger.onError("Placement not Enable")
            }
        }
    }

    /**
     * Runs the same per-placement flow for placements starting with "inter_reward". Those never
     * start with "reward", so this loop and the rewarded one never share a placement. Skipped
     * cases are not reported to any callback.
     */
    private fun loadRemainingRewardInter(activity: Activity) {
        val loader = rewardInterLoader.value as RewardedInterstitialLoader
        Log.d("TAG::", "start loadRemainingRewardInter")
        if (AdConfigManager.instance == null) {
            AdConfigManager.instance = AdConfigManager(activity)
        }
        val configManager = AdConfigManager.instance!!
        if (!configManager.isAdsEnabled()) {
            Log.d("TAG::", "loadRemainingReward start ad config not enable")
            return
        }
        val groupMap = configManager.currentConfig()?.placements ?: emptyMap()
        val placementKeys = groupMap.filterKeys { it.startsWith("inter_reward") }
            .map { it.key }
            .toSet()
        if (placementKeys.isEmpty()) {
            Log.d("TAG::", "loadRemainingInterstitial: No ad unit to load")
            return
        }
        for (placementKey in placementKeys) {
            if (AdConfigManager.instance == null) {
                AdConfigManager.instance = AdConfigManager(activity)
            }
            val placements = AdConfigManager.instance!!.currentConfig()?.placements
            if (AdConfigManager.instance == null) {
                AdConfigManager.instance = AdConfigManager(activity)
            }
            val itemsMap = AdConfigManager.instance!!.currentConfig()?.items
            val group = placements?.get(placementKey)

            val rawOrder = group?.adKeys
                ?.filter { itemsMap?.get(it)?.isEnabled == true }
                ?.toMutableList()
                ?: ArrayList()
            val key = rawOrder.firstOrNull().toString()
            val item = itemsMap?.get(key)

            val isAdEnabled = group?.settings?.isActive ?: false
            val unitKey = item?.unitKey ?: ""
            if (isAdEnabled && unitKey.isNotEmpty()) {
                val loaderConfigManager = loader.config
                val config = loaderConfigManager.currentConfig()
                if (config != null && loaderConfigManager.isAdsEnabled()) {
                    val adUnitMap = config.adUnits
                    val units = if (unitKey.isNotEmpty() && adUnitMap != null && adUnitMap.containsKey(unitKey)) {
                        adUnitMap[unitKey]!!
                    } else {
                        null
                    }
                    if (units != null) {
                        val copyAds = ArrayList(units)
                        if (copyAds.isNotEmpty()) {
                            if (loader.cache.containsKey(unitKey)) {
                                "Ads already loaded $placementKey"
                            } else if (loader.loadingUnits.contains(unitKey)) {
                                "$placementKey is loading"
                            } else {
                                // An AdFlowHandler built from the loader and the unit key receives
                                // the load result.
                                loader.loadRewardedInterstitial(activity, unitKey, copyAds, AdFlowHandler(loader, unitKey))
                            }
                        }
                    }
                }
            } else {
                Log.d("TAG::", "load: $placementKey Placement not Enable")
            }
        }
    }

    /**
     * Runs only when the config's interval settings enable preloading. Each placement whose key
     * starts with "banner" then gets a banner loaded into BannerLoader's cache, which showBanner
     * takes from. "banner_splash" is loaded too, though showBanner never takes it from the cache.
     */
    private fun loadRemainingBanner(activity: Activity) {
        val loader = bannerLoader.value as BannerLoader
        if (AdConfigManager.instance == null) {
            AdConfigManager.instance = AdConfigManager(activity)
        }
        val config = AdConfigManager.instance!!.currentConfig() ?: return
        val intervalConfig = config.intervalConfig
        if (intervalConfig == null || !intervalConfig.isPreloadEnabled) {
            return
        }
        Log.d("TAG::", "start loadRemainingBanner")
        if (AdConfigManager.instance == null) {
            AdConfigManager.instance = AdConfigManager(activity)
        }
        val configManager = AdConfigManager.instance!!
        if (!configManager.isAdsEnabled()) {
            Log.d("TAG::", "loadRemainingBanner start ad config not enable")
            return
        }
        val groupMap = configManager.currentConfig()?.placements ?: emptyMap()
        val placementKeys = groupMap.filterKeys { it.startsWith("banner") }
            .map { it.key }
            .toSet()
        if (placementKeys.isEmpty()) {
            Log.d("TAG::", "loadRemainingBanner: No ad unit to load")
            return
        }
        placementKeys.forEach { placementKey ->
            loader.loadBanner(activity, placementKey)
        }
    }

    /**
     * Runs only when the splash is not an app-open ad. The app-open observer is removed first, so
     * returning to the foreground shows no open ad until showAds or showInterstitial adds it back.
     * Then each placement starting with "open" is loaded. The observer stays removed even when ads
     * are disabled.
     */
    private fun loadDefaultOpenAds(activity: Activity) {
        if (getAdType(activity) != AdFormat.OPEN) {
            AdFlowHandler.getInstance(activity)
            ProcessLifecycleOwner.get().lifecycle.removeObserver(AppOpenManager.instance!!)
            val controller = AdFlowHandler.getInstance(activity)
            Log.d("TAG::", "start loadDefaultOpenAds")
            if (AdConfigManager.instance == null) {
                AdConfigManager.instance = AdConfigManager(activity)
            }
            val configManager = AdConfigManager.instance!!
            if (!configManager.isAdsEnabled()) {
                Log.d("TAG::", "loadDefaultOpenAds start ad config not enable")
                return
            }
            val groupMap = configManager.currentConfig()?.placements ?: emptyMap()
            val placementKeys = groupMap.filterKeys { it.startsWith("open") }
                .map { it.key }
                .toSet()
            if (placementKeys.isEmpty()) {
                Log.d("TAG::", "loadDefaultOpenAds: No ad unit to load")
                return
            }
            placementKeys.forEach { placementKey ->
                controller.loadOpenAd(placementKey, null)
            }
        }
    }

    /**
     * Shows the native ad of placement in view, falling back to backupPlacement. Unlike
     * showNativeAd, no Handler is passed.
     */
    fun bindNativeAd(
        fragment: Fragment,
        placement: String? = null,
        view: NativeAdView,
        backupPlacement: String? = null
    ) {
        nativeLoader.showNativePlacement(fragment, null, placement, backupPlacement, view)
    }

    /**
     * Whether nativeLoader holds an ad unit for the placement or its backup. showSplashAd passes
     * only one of the two at a time.
     */
    fun hasCachedNative(
        placement: String? = null,
        backupPlacement: String? = null
    ): Boolean {
        return nativeLoader.hasAdUnit(placement, backupPlacement)
    }

    companion object {
        /**
         * The shared manager, created lazily by isInterstitialReady from the given activity.
         */
        var instance: AdManager? = null

        /** Whether the interstitial of item [key] is loaded and can be shown at once. */
        fun isInterstitialReady(activity: Activity, key: String): Boolean {
            if (instance == null) instance = AdManager(activity)
            return instance!!.isLoaded(key)
        }

        fun formatOf(activity: Activity): AdFormat? = getAdType(activity)

        /**
         * Reads settings.isEnabled, not the settings.isActive that getAdType and the loaders use.
         * A missing placement or missing settings give false.
         */
        fun isPlacementEnabled(activity: Activity, placement: String): Boolean {
            if (AdConfigManager.instance == null) {
                AdConfigManager.instance = AdConfigManager(activity)
            }
            val configManager = AdConfigManager.instance!!
            return configManager.currentConfig()?.placements?.get(placement)?.settings?.isEnabled ?: false
        }

        /**
         * Adds a running shimmer to layout with one gray block inside it as a loading placeholder,
         * and returns the shimmer so the caller can stop or remove it. The block fills the
         * shimmer's width, and its height comes from a dimension resource.
         */
        fun createShimmerPlaceholder(layout: LinearLayout): ShimmerFrameLayout {
            return ShimmerFrameLayout(layout.context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                startShimmer()

                layout.addView(this)

                addView(TextView(layout.context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        layout.context.resources.getDimensionPixelSize(2131165329)
                    )
                    setBackgroundColor(Color.GRAY)
                })
            }
        }

        /**
         * Chooses the splash format from the unit key of the "splash" placement's first enabled
         * item. Prefix "open" gives OPEN, "full" gives INTERSTITIAL, "fsn" or "native" gives
         * FULLSCREEN_NATIVE, and anything else gives null. The unit key's prefix counts, not the
         * item key's: an item "full_splash" with unit key "open_1" gives OPEN.
         */
        fun getAdType(context: Activity): AdFormat? {
            if (AdConfigManager.instance == null) {
                AdConfigManager.instance = AdConfigManager(context)
            }
            val groupMap = AdConfigManager.instance!!.currentConfig()?.placements
            if (AdConfigManager.instance == null) {
                AdConfigManager.instance = AdConfigManager(context)
            }
            val itemsMap = AdConfigManager.instance!!.currentConfig()?.items
            val group = groupMap?.get("splash")
            val rawOrder = group?.adKeys
                ?.filter { itemsMap?.get(it)?.isEnabled == true }
                ?.toMutableList()
                ?: ArrayList()
            // With no enabled key, firstOrNull() is null, and toString() turns it into the text
            // "null", which is then looked up as an item key.
            val key = rawOrder.firstOrNull().toString()
            val item = itemsMap?.get(key)
            if (group != null && item != null) {
                // Missing placement settings count as active here, unlike in showBanner and the
                // loaders, where they count as inactive.
                val isActive = group.settings?.isActive ?: true
                val isEnabled = item.isEnabled
                if (isActive && isEnabled) {
                    val unitKey = item.unitKey
                    if (unitKey.startsWith("open")) {
                        return AdFormat.OPEN
                    }
                    if (unitKey.startsWith("full")) {
                        return AdFormat.INTERSTITIAL
                    }
                    if (unitKey.startsWith("fsn") || unitKey.startsWith("native")) {
                        return AdFormat.FULLSCREEN_NATIVE
                    }
                }
            }
            return null
        }

        /**
         * Preloads every format in a fixed order, then loads the splash ad in the chosen format
         * and passes ActivityTask on as its continuation. When there is no splash format,
         * onFinished runs at once.
         */
        fun loadRemainingAds(manager: AdManager, activity: Activity) {
            if (AdConfigManager.instance == null) {
                AdConfigManager.instance = AdConfigManager(activity)
            }
            val configManager = AdConfigManager.instance!!
            Log.d("TAG::", "loadDefaultAds: " + configManager.currentConfig())
            manager.loadRemainingInterstitial(activity)
            manager.loadRemainingNative(activity)
            manager.loadRemainingReward(activity)
            manager.loadRemainingRewardInter(activity)
            manager.loadRemainingBanner(activity)
            manager.loadDefaultOpenAds(activity)

            when (getAdType(activity)) {
                AdFormat.INTERSTITIAL -> {
                    val task = ActivityTask(manager, activity, 0)
                    val interstitialAds = manager.getInterstitialManager()
                    val interstitialConfig = interstitialAds.adConfigManager
                    val groupMap = interstitialConfig.currentConfig()?.placements
                    val itemsMap = interstitialConfig.currentConfig()?.items
                    val group = groupMap?.get("splash")
                    // The splash unit is the first enabled "full" item of the splash placement.
                    // loadRemainingInterstitial skips that unit, so it is loaded here under
                    // "splash".
                    val fullKeys = group?.adKeys
                        ?.filter { itemsMap?.get(it)?.isEnabled == true }
                        ?.filter { it.startsWith("full") }
                        ?.toMutableList()
                        ?: ArrayList()
                    val item = itemsMap?.get(fullKeys.firstOrNull().toString())
                    val unitKey = item?.unitKey ?: ""
                    // The unit is already pooled, so the task runs now instead of waiting for a
                    // load.
                    if (!interstitialAds.adsPools.containsKey(unitKey)) {
                        val states = (manager.stateCache.value as AdStateCache).cache
                        // a cached splash state never has the expected type
                        if (states.containsKey("splash") && states["splash"] != null) {
                            throw ClassCastException()
                        }
                        manager.getInterstitialManager().preload(activity, "splash", task)
                        return
                    }
                    task.run()
                }
                AdFormat.OPEN -> {
                    // Marked pending before the load starts, so a resume in between calls
                    // showSplashAd again.
                    manager.splashPending = true
                    val task = ActivityTask(manager, activity, 1)
                    val adCallback = CallbackRunner(task, manager, activity, 20)
                    AdFlowHandler.getInstance(activity).loadOpenAd("splash", adCallback)
                }
                AdFormat.FULLSCREEN_NATIVE -> {
                    val task = ActivityTask(manager, activity, 2)
                    // A splash native ad that is already cached skips the load.
                    if (manager.hasCachedNative("splash")) {
                        task.run()
                        return
                    }
                    manager.nativeLoader.loadNativeWithCallback(activity, "splash", task)
                }
                else -> {
                    // No splash format: pending is cleared, so a later resume does not try to show
                    // a splash ad.
                    manager.splashPending = false
                    manager.onFinished?.run()
                }
            }
        }
    }
}
