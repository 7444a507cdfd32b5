/*
 * Loads and shows full-screen interstitial ads from settings held in the shared AdConfigManager.
 * An ad item key maps to a unit key, and a unit key maps to an ordered list of AdUnit entries.
 * preload and loadAd start a network load for a unit key, and loadingUnitKeys blocks a second load
 * of the same key. showAd shows the ad pooled in adsPools under that unit key, or falls back to a
 * backup interstitial or a cached native ad. The sequential methods show a whole group of items
 * from a coroutine on the activity's lifecycleScope, and each path ends by running the caller's
 * finish callback.
 */
package app.ads3

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import ads.OnAdFinished
import app.ads.admob.InterstitialAdvertisement
import app.ads2.ActivityTask
import app.ads2.AdManager
import app.ads2.AdNetwork
import app.ads2.FullscreenAdLauncher
import app.dispatch.AdSequenceRunner
import app.mixed.ComponentHolder2
import app.picker.AdSequenceCallback
import callbacks.AdLoadCallback
import adconfig.AdConfigManager
import adconfig.AdUnit
import app.ads.core.Advertisement
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import mintegral.MintegralInterstitialLoader
import ui.BottomSheet

class InterstitialAds(context: Context) {
    /**
     * Set once in init from the process-wide AdConfigManager.instance, which is created here if no
     * earlier caller created it.
     */
    val adConfigManager: AdConfigManager
    /**
     * Keyed by unit key, not item key; a key being present is what showAd and
     * showBackupInterstitial treat as "an ad is ready". This class itself only reads the map and
     * hands itself to the load callback.
     */
    val adsPools = HashMap<String, Advertisement>()
    /**
     * loadAd adds a unit key before it starts a load, and preload refuses to start another load
     * while the key is present, so one unit never has two loads running at once.
     */
    val loadingUnitKeys: MutableSet<String> = mutableSetOf<String>()
    /**
     * A unit key looked up in adsPools by showBackupInterstitial; while it is empty, no backup is
     * tried.
     */
    var lastAdKey: String = ""
    var backupInterstitialReady = false
    /**
     * Epoch milliseconds compared against the configured interval. At its start value of 0, the
     * first check always passes, because now minus 0 is far larger than any interval.
     */
    var lastShownTime: Long = 0

    init {
        if(AdConfigManager.instance == null) {
            AdConfigManager.instance = AdConfigManager(context)
        }
        adConfigManager = AdConfigManager.instance!!
    }

    /**
     * Runs a series of gates, and every early exit runs onComplete at once. Only when a load
     * really starts is onComplete handed to PreloadResult, so the caller's follow-up waits for
     * that result.
     */
    fun preload(activity: Activity, adItemKey: String, onComplete: Runnable?) {
        Log.d("AcmePreloadInterstitial", "load $adItemKey")
        if (AdConfigManager.instance == null) {
            AdConfigManager.instance = AdConfigManager(activity)
        }
        val manager = AdConfigManager.instance!!
        // An unknown item key gives a null item, which counts as disabled here.
        val item = manager.config?.items?.get(adItemKey)
        val adConfigEnable = item?.enabled ?: false
        val adItemUnitKey = item?.unitKey ?: ""
        // Run action when adItem Disable
        if (!adConfigEnable || adItemUnitKey.isEmpty()) {
            Log.d("AcmePreloadInterstitial", "load: $adItemKey AdUnit not Enable")
            onComplete?.run()
            return
        }
        // adItemConfig Enable
        val config = adConfigManager.config
        // The settings must be loaded and the manager ready before unit lists can be read.
        if (config == null || !adConfigManager.isReady()) {
            onComplete?.run()
            return
        }
        // manager is Ready
        val units: List<AdUnit>? = if (adItemUnitKey.isEmpty()) {
            null
        } else if (config.units?.containsKey(adItemUnitKey) == true) {
            config.units!![adItemUnitKey]!!
        } else {
            null
        }
        if (units == null) {
            Log.d("AcmePreloadInterstitial", "load: $adItemKey - empty collection ")
            onComplete?.run()
            return
        }
        // run action when has Units
        val units1 = ArrayList(units)
        if (units1.isEmpty()) {
            Log.d("AcmePreloadInterstitial", "load: $adItemKey - empty units ")
            onComplete?.run()
            return
        }
        // run action when the unit is not pooled yet
        if (adsPools.containsKey(adItemUnitKey)) {
            Log.d("AcmePreloadInterstitial", "load: $adItemKey - pools containsKey ")
            onComplete?.run()
            return
        }
        // Load only when this unit is not already in the loading queue
        if (!loadingUnitKeys.contains(adItemUnitKey)) {
            loadAd(activity, adItemUnitKey, units1, PreloadResult(adItemUnitKey, onComplete))
        } else {
            Log.d(
                "AcmePreloadInterstitial", "load: $adItemKey has unit $adItemUnitKey - Reject loading already in progress "
            )
            onComplete?.run()
        }
    }

    /**
     * Uses only the first enabled AdUnit in list order. For example, with [disabled ADMOB, enabled
     * MINTEGRAL] the MINTEGRAL entry is loaded. The full list and the chosen entry are both passed
     * on to InterstitialLoadCallback.
     */
    fun loadAd(activity: Activity, adItemUnitKey: String, adItems: ArrayList<AdUnit>, callback: AdLoadCallback) {
        // An empty list, or one with no enabled entry, ends in onFailed.
        val adItem = if (adItems.isEmpty()) null else adItems.find { it.enabled }
        if (adItem == null) {
            callback.onFailed("load ads error, ad was not configured")
            return
        }
        val adNetwork = AdNetwork.fromName(adItem.network)
        val unitId = adItem.unitId
        // Only AdNetwork.ADMOB and AdNetwork.MINTEGRAL produce a loader; any other network name
        // falls to null and fails below.
        val adLoader: Advertisement? = when (adNetwork) {
            AdNetwork.ADMOB -> InterstitialAdvertisement(unitId)
            // If the entry has no customId, a fixed literal placement id is used in its place.
            AdNetwork.MINTEGRAL -> MintegralInterstitialLoader(
                adItem.customId ?: "YOUR_MINTEGRAL_PLACEMENT_ID", unitId
            )

            else -> null
        }
        if (adLoader == null) {
            callback.onFailed("load ads error, Ad was not configured")
            return
        }

        // The key is marked as loading only after a loader exists, so a misconfigured unit is
        // never left marked as loading.
        if (!loadingUnitKeys.contains(adItemUnitKey)) {
            loadingUnitKeys.add(adItemUnitKey)
            Log.d(
                "AcmePreloadInterstitial", "loadAdsByUnitKey: add $adItemUnitKey to loading queue"
            )
        }

        adLoader.load(activity, InterstitialLoadCallback(callback, activity, this, adItems, adItem, adItemUnitKey))
    }

    /** Shows the loaded interstitial of item [adItemKey], or runs [onFinished] when there is none. */
    fun show(activity: Activity, adItemKey: String, onFinished: () -> Unit) {
        // The item key also serves as the target screen, and the dismiss action does nothing.
        showAd(activity, adItemKey, adItemKey, OnAdFinished { onFinished() }) {}
    }

    /** Loads the interstitial of item [adItemKey] first when needed; the show follows the load. */
    fun loadAndShow(activity: Activity, adItemKey: String, onFinished: () -> Unit) {
        // show runs from onComplete, so it is also tried when preload exits early (disabled item,
        // already pooled, load in progress). In those cases show itself decides whether anything
        // appears.
        preload(activity, adItemKey) { show(activity, adItemKey, onFinished) }
    }

    /**
     * Follows a decision chain. If the manager is not ready, only onFinished runs. If the item is
     * disabled or has no unit, onAdDismiss runs and then onFinished. If the unit is pooled, that
     * ad is shown. Otherwise the code tries the splash native backup, then a backup interstitial,
     * and else just finishes.
     */
    fun showAd(
        activity: Activity,
        adItemKey: String,
        targetScreen: String,
        onFinished: OnAdFinished?,
        onAdDismiss: () -> Unit) {
        Log.d("InterstitialAds", "show $adItemKey")
        if (AdConfigManager.instance == null) {
            AdConfigManager.instance = AdConfigManager(activity)
        }
        val adConfigManager = AdConfigManager.instance!!
        val adItem = adConfigManager.config?.items?.get(adItemKey)
        val adItemEnable = adItem?.enabled ?: false
        val adItemUnitKey = adItem?.unitKey ?: ""
        if (AdConfigManager.instance == null) {
            AdConfigManager.instance = AdConfigManager(activity)
        }
        // Safety check for all calls, return early if not ready
        val manage = AdConfigManager.instance!!
        if (!manage.isReady()) {
            onFinished?.run()
            return
        } else if (!adItemEnable || adItemUnitKey.isEmpty()) {
            // Run action when adItem Disable or when has not unit
            onAdDismiss.invoke()
            onFinished?.run()
            return
        } else {
            // Run action when adItem Enable and has unit key
            if (AdManager.instance == null) {
                AdManager.instance = AdManager(activity)
            }
            // Checked up front, but only the splash branch below uses it.
            val isNativeLoaded2 = AdManager.instance!!.hasCachedNative(backupPlacement = "native_backup")
            Log.d("AcmePreloadInterstitial", "adsPool : ${adsPools}")
            val condition = adsPools.containsKey(adItemUnitKey)
            if(condition) {
                Log.d(
                    "AcmePreloadInterstitial", "show: adsPool contain key $adItemUnitKey "
                )
                val interstitialAd = adsPools[adItemUnitKey]
                if (interstitialAd == null) {
                    onFinished?.run()
                    return
                }
                // BottomSheet receives both callbacks, the target screen and the keys, so the
                // follow-up after the ad is closed is handled there.
                interstitialAd.show(
                    activity, BottomSheet(onAdDismiss, this, targetScreen, activity, adItemKey, onFinished, adItemUnitKey)
                )
            } else {
                // Splash has its own fallback: a cached "native_backup" native lets it show the
                // "splash_native_backup" placement instead of an interstitial.
                if(adItemKey=="splash" && isNativeLoaded2){
                    Log.d("AcmePreloadInterstitial", "showNativeBackup: ")
                    showNativeInterstitial(activity, "splash_native_backup", onFinished, onAdDismiss)
                } else {
                    if (AdManager.instance == null) {
                        AdManager.instance = AdManager(activity)
                    }
                    val isAdLoaded = AdManager.instance!!.isLoaded(adItemKey)
                    if (AdConfigManager.instance == null) {
                        AdConfigManager.instance = AdConfigManager(activity)
                    }
                    val adConfig  = AdConfigManager.instance!!.config
                    val adKeyConfig  = adConfig?.items?.get(adItemKey)
                    val isAdEnabled = adKeyConfig?.enabled ?: false
                    // This branch is reached only with the item enabled, so isAdEnabled is true
                    // here. Every non-splash key therefore takes the backup path, and only splash
                    // without a native backup reaches the else branch.
                    if ((isAdLoaded||isAdEnabled)&& adItemKey!="splash") {
                        // Reload this item and show the backup interstitial
                        Log.d("AcmePreloadInterstitial", "showBackup: ")
                        // Starts a new load for this item with no follow-up, so a later showAd
                        // call may find the unit pooled.
                        preload(activity, adItemKey, null)
                        showBackupInterstitial(activity, onFinished, onAdDismiss)
                    }else {
                        // Handle the case where no ad is ready
                        onFinished?.run()
                    }
                }
            }
        }
    }

    /**
     * Shows the enabled items of the group named targetScreen through AdSequenceRunner. The order
     * of checks matters: activity type, then the interval since the last show, then an empty list,
     * then manager readiness and the group setting. A non-AppCompatActivity returns without
     * running onFinished.
     */
    fun showAllAdsSequentially(
        activity: Activity,
        targetScreen: String,
        onFinished: OnAdFinished) {
        Log.d("showAllAdsSequentially", "show $targetScreen")
        if (AdConfigManager.instance == null) {
            AdConfigManager.instance = AdConfigManager(activity)
        }
        val adConfig = AdConfigManager.instance!!.config
        val group = adConfig?.groups?.get(targetScreen)
        val items = adConfig?.items
        val setting = group?.settings
        val skipOnDismiss = setting?.skipOnDismiss ?: false
        // A missing delaySeconds means 1 second; for example, a value of 3 becomes 3000 ms.
        val delay = (setting?.delaySeconds ?: 1) * 1000L
        val condition = activity is AppCompatActivity
        val compatActivity: AppCompatActivity? = if (condition) activity as AppCompatActivity else null
        if (compatActivity == null) {
            return
        }
        val keyAds =
            group?.keys?.filter { items?.get(it)?.enabled ?: false }?.toMutableList() ?: ArrayList()
        // With no interval set, 30 s applies. A last show 10 s ago gives 10000 < 30000, so
        // onFinished runs and nothing is shown.
        val interval = (adConfig?.interval?.seconds ?: 30) * 1000L
        if (System.currentTimeMillis() - lastShownTime < interval) {
            onFinished.run()
            return
        }
        if (keyAds.isEmpty()) {
            onFinished.run()
            return
        }
        val lastKey = keyAds.last()
        val firstKey = keyAds.first()
        val backupRunner = AdSequenceCallback(onFinished, 2)
        val runner = AdSequenceRunner(
            compatActivity, keyAds,
            DismissCallback(lastKey, keyAds, this, activity, backupRunner, firstKey, targetScreen, onFinished, 1)
        )
        val settingEnable = setting?.enabled ?: false
        if (AdConfigManager.instance == null) {
            AdConfigManager.instance = AdConfigManager(activity)
        }
        if (!AdConfigManager.instance!!.isReady()) {
            onFinished.run()
            return
        }
        if (!settingEnable) {
            // skip
            onFinished.run()
            return
        } else {
            val activity2: AppCompatActivity? = if (condition) activity as AppCompatActivity else null
            if (activity2 == null) {
                return
            }
            // Launched on lifecycleScope, so the sequence is cancelled when the activity is
            // destroyed. Exceptions inside the job are only printed.
            activity2.lifecycleScope.launch(
                CoroutineExceptionHandler { _, ex ->
                    ex.printStackTrace()
                },
                block = ShowSequenceJob(keyAds, onFinished, skipOnDismiss, delay, activity, runner)
            )
        }
    }

    /**
     * Same flow as showAllAdsSequentially, but with no interval check against lastShownTime. It
     * passes 0 to DismissCallback and runs ShowSequenceDirectJob.
     */
    fun showAllAdsSequentiallyDirect(
        activity: Activity,
        targetScreen: String,
        onFinished: OnAdFinished
    ) {
        Log.d("showAllAdsSequentiallyDirect", "show $targetScreen")
        if (AdConfigManager.instance == null) {
            AdConfigManager.instance = AdConfigManager(activity)
        }
        val adConfig = AdConfigManager.instance!!.config
        val group = adConfig?.groups?.get(targetScreen)
        val items = adConfig?.items
        val setting = group?.settings
        val skipOnDismiss = setting?.skipOnDismiss ?: false
        val delay = (setting?.delaySeconds ?: 1) * 1000L
        val condition = activity is AppCompatActivity
        val compatActivity: AppCompatActivity? = if (condition) activity as AppCompatActivity else null
        if (compatActivity == null) {
            return
        }
        val keyAds = group?.keys?.filter { items?.get(it)?.enabled ?: false }?.toMutableList() ?: ArrayList()
        if (keyAds.isEmpty()) {
            onFinished.run()
            return
        }
        val lastKey = keyAds.last()
        val firstKey = keyAds.first()
        val backupRunner = AdSequenceCallback(onFinished, 2)
        val runner = AdSequenceRunner(
            compatActivity, keyAds,
            DismissCallback(lastKey, keyAds, this, activity, backupRunner, firstKey, targetScreen, onFinished, 0)
        )
        val settingEnable = setting?.enabled ?: false
        if (AdConfigManager.instance == null) {
            AdConfigManager.instance = AdConfigManager(activity)
        }
        if (!AdConfigManager.instance!!.isReady()) {
            onFinished.run()
            return
        }
        if (!settingEnable) {
            // skip
            onFinished.run()
            return
        } else {
            val activity2: AppCompatActivity? = if (condition) activity as AppCompatActivity else null
            if (activity2 == null) {
                return
            }
            activity2.lifecycleScope.launch(CoroutineExceptionHandler { _, ex ->
                ex.printStackTrace()
            }, block = ShowSequenceDirectJob(keyAds, onFinished, skipOnDismiss, delay, activity, runner))
        }
    }

    /**
     * Shows the ad pooled under lastAdKey, whatever item asked for it. Failures (nothing pooled,
     * or the interval not yet passed) are reported through BackupShowResult.onShowFailed. A
     * non-AppCompatActivity returns without calling either callback.
     */
    fun showBackupInterstitial(
        activity: Activity,
        listener: OnAdFinished?,
        onAdDismiss: () -> Unit
    ) {
        val backupCallback = BackupShowResult(listener, onAdDismiss)
        Log.d("InterstitialAds", "showBackupInterstitialInNeed")
        val condition = activity is AppCompatActivity
        val compatActivity: AppCompatActivity? = if (condition) activity as AppCompatActivity else null
        if (lastAdKey.isNotEmpty() && adsPools.containsKey(lastAdKey)) {
            Log.d("InterstitialAds", "showBackupInterstitialInNeed success $lastAdKey")
            val interstitialAd = adsPools[lastAdKey]
            if (interstitialAd == null) {
                backupCallback.onShowFailed("No ad loaded")
                return
            }
            val adConfig = adConfigManager.config
            val interval = (adConfig?.interval?.seconds ?: 30) * 1000L

            // Same interval rule as the sequential show: with the default of 30 s, a backup within
            // 30000 ms of lastShownTime is refused.
            if (System.currentTimeMillis() - lastShownTime < interval) {
                backupCallback.onShowFailed("Interval does not matches")
                return
            }

            if (compatActivity == null) {
                return
            }

            // The show runs as a job on the activity's lifecycleScope, so it is dropped if the
            // activity is destroyed first.
            compatActivity.lifecycleScope.launch(CoroutineExceptionHandler { _, ex ->
                ex.printStackTrace()
            }, block = ShowBackupInterstitialJob(interstitialAd, activity, this, backupCallback))
        } else {
            backupCallback.onShowFailed("No ad loaded")
        }
    }

    companion object {
        /**
         * Returns true only when the manager is ready, the placement item exists, is enabled and
         * has a unit key, and a native is cached either for the placement itself or, when a
         * "native_backup" item is configured, for "native_backup".
         */
        fun isNativeLoaded(activity: Activity, placementKey: String): Boolean {
            Log.d("TAG::", "check native loaded : $placementKey")
            if(AdConfigManager.instance == null) {
                AdConfigManager.instance = AdConfigManager(activity)
            }
            val manager = AdConfigManager.instance!!
            if (!manager.isReady()) return false
            val item = manager.config?.items?.get(placementKey)
            val adItemUnitKey = item?.unitKey ?: ""
            val enable = item?.enabled

            // Return false if the item is missing, disabled or has no unit key
            if (item == null || enable == false || adItemUnitKey.isEmpty()) {
                return false
            }

            if (AdManager.instance == null) {
                AdManager.instance = AdManager(activity)
            }
            val manager1 = AdManager.instance!!
            val loaded = manager1.hasCachedNative(backupPlacement = placementKey)
            if((loaded)){
                return true
            }
            // The backup is checked only when the item exists in the config; its enabled flag is
            // not checked.
            val native_backup = manager.config?.items?.get("native_backup")
            if(native_backup != null) {
                if (AdManager.instance == null) {
                    AdManager.instance = AdManager(activity)
                }
                val manager3 = AdManager.instance!!
                return manager3.hasCachedNative(backupPlacement = "native_backup")
            }
        return false
        }
    }

    /**
     * When no native is available, only the listener runs and onAdDismiss is not called.
     */
    fun showNativeInterstitial(
        activity: Activity,
        adItem: String,
        listener: Runnable?,
        onAdDismiss: () -> Unit
    ) {
        Log.d("NativeInterstitialAds", "showNativeInterstitial $adItem")
        if (isNativeLoaded(activity, adItem)) {
            showNativeAd(activity, adItem, listener, onAdDismiss)
        } else {
            listener?.run()
        }
    }

    /**
     * Repeats the availability check without the readiness and unit-key rules of isNativeLoaded,
     * so it can also be called directly. It shows through FullscreenAdLauncher only when a native
     * is cached for the placement or for "native_backup".
     */
    fun showNativeAd(
        activity: Activity,
        placementKey: String,
        listener: Runnable?,
        onAdDismiss: () -> Unit
    ) {
        val launcher = FullscreenAdLauncher(activity, placementKey)
        Log.d("TAG::", "placementKey : $placementKey")
        if(AdConfigManager.instance == null) {
            AdConfigManager.instance = AdConfigManager(activity)
        }
        val manager = AdConfigManager.instance!!
        val adConfig = manager.config?.items?.get(placementKey)
        val loaded = if (adConfig == null || !adConfig.enabled) {
            false
        } else {
            if (AdManager.instance == null) {
                AdManager.instance = AdManager(activity)
            }
            val manager1 = AdManager.instance!!
            val loaded1 = manager1.hasCachedNative(backupPlacement = placementKey)
            if (loaded1) {
                true
            } else {
                val native_backup = manager.config?.items?.get("native_backup")
                if (native_backup != null) {
                    if (AdManager.instance == null) {
                        AdManager.instance = AdManager(activity)
                    }
                    val manager3 = AdManager.instance!!
                    manager3.hasCachedNative(backupPlacement = "native_backup")
                } else {
                    false
                }
            }
        }
        if(loaded) {
            // ComponentHolder2 carries the dismiss action, the listener and this instance into the
            // launcher's show.
            launcher.show(activity, ComponentHolder2(onAdDismiss, activity, listener, this, 6))
        }else {
            listener?.run()
        }
    }

}
