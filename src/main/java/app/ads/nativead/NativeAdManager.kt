/*
 * Loads native ads described by the shared AdConfigManager configuration, keeps loaded ads in a
 * per-unit cache and shows them in a NativeAdView, and also manages the on-disk video cache
 * folders. A placement name narrows to its first enabled native or fsn item, the item to its ad
 * unit, and the unit list to its first enabled network loader. The unit name stays in loadingQueue
 * while it loads. Showing takes the cached loader out of adsCached and starts a reload right away,
 * and on a miss it may show backupItem instead. The video-folder methods need basePath from the
 * second constructor, while the ad methods need the Context constructor.
 */
package app.ads.nativead

import adconfig.AdConfigManager
import adconfig.AdItem
import adconfig.AdUnit
import admob.AdmobNativeAd
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import autoclose.AutoCloseTask
import callback.FileOrderComparator
import callback.UnitLoadCallback
import com.veltelix.ads.NativeAdView
import com.veltelix.ads.ads.interf.AutoReleaseHandlerObserver
import app.ads.adapter.AdAdapterHolder
import app.ads2.AdNetwork
import app.ads2.ResultCallback
import facebook.FacebookNativeAd
import inhouse.HouseNativeAd
import listener.CloseButtonListener
import listener.NativeLoadListener
import loader.NativeAdLoader
import model.VideoCacheLimits
import unnamed.NativeAdTracker
import unnamed.TrackingSession
import util.AppContextHolder
import util.VideoCacheFiles
import videocache.CacheEntry
import videoload.VideoLoadTasks
import videopreload.VideoPreloadTask
import java.io.File
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashSet
import kotlin.jvm.internal.Ref.BooleanRef

class NativeAdManager {
    /**
     * The Context constructor sets this to 7 and the other constructor sets it to the caller's
     * value. No method in this class reads it.
     */
    val kind: Int
    var context: Context? = null
    /**
     * Only the Context constructor sets this. loadNative dereferences it with !!, so calling
     * loadNative on an instance built with the other constructor throws.
     */
    private var adConfigManager: AdConfigManager? = null
    // Loaded native ads keyed by ad unit name
    val adsCached: HashMap<String?, NativeAdLoader?> = HashMap()
    // Ad unit names whose load is in progress
    val loadingQueue: LinkedHashSet<String> = LinkedHashSet()
    // Item shown when the requested one has no loaded ad
    var backupItem: String = ""

    /**
     * The four slots below hold lazily computed cache folder paths: primary for video_reward_full,
     * secondary for video_brand, tertiary for video_splash and extra for video_default. Each stays
     * null until its getter first runs.
     */
    var primary: Any? = null
    private var secondary: Any? = null
    private var tertiary: Any? = null
    var extra: Any? = null
    /**
     * This is the root folder that all four video paths are built under, and only the second
     * constructor sets it.
     */
    private var basePath: Any? = null

    /**
     * Creates the process-wide AdConfigManager instance on first use and keeps a reference to it.
     * The path slots and basePath stay null.
     */
    constructor(context: Context) {
        kind = 7
        this.context = context
        if (AdConfigManager.instance == null) {
            AdConfigManager.instance = AdConfigManager(context)
        }
        adConfigManager = AdConfigManager.instance!!
        backupItem = ""
    }

    /**
     * This constructor is for the video-cache side. adConfigManager and context stay null, so the
     * load and show methods would throw on such an instance. A non-null path slot passed here is
     * returned as is by its getter, and that folder is never created.
     */
    constructor(primary: Any?, secondary: Any?, tertiary: Any?, extra: Any?, basePath: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.extra = extra
        this.basePath = basePath
    }

    /**
     * Takes either a placement name in item or an ad item name in ads_unit, which is forwarded to
     * loadNativeByItem as an item name. item wins when both are set. Failures go to
     * callback.onError as NullPointerException instances rather than being thrown. Nothing loads
     * when the global config is missing or disabled.
     */
    fun loadNative(
        context: Context,
        item: String? = null,
        ads_unit: String? = null,
        callback: ResultCallback? = null
    ) {
        val adConfigManager = this.adConfigManager!!
        if (adConfigManager.get() != null && adConfigManager.isEnabled()) {
            if (item != null) {
                // Resolve the placement to its first enabled native item
                if (AdConfigManager.instance == null) {
                    AdConfigManager.instance = AdConfigManager(context)
                }
                val config = AdConfigManager.instance!!.get()
                val placements = config?.placements
                if (AdConfigManager.instance == null) {
                    AdConfigManager.instance = AdConfigManager(context)
                }
                val config2 = AdConfigManager.instance!!.get()
                val adItems = config2?.adItems
                val placement = placements?.get(item)
                // Keeps the placement's items in their order, dropping those not enabled in
                // adItems and those that start with neither native nor fsn.
                val items: List<String> = if (placement != null) {
                    placement.items
                        .filter { adItems?.get(it)?.enabled == true }
                        .filter { it.startsWith("native") || it.startsWith("fsn") }
                        .toMutableList()
                } else {
                    ArrayList()
                }
                // With no surviving item, firstOrNull().toString() gives the text "null". That
                // text has no adItems entry, so loadNativeByItem reports the no-config error.
                loadNativeByItem(context, items.firstOrNull().toString(), callback)
                return
            }
            if (ads_unit != null) {
                loadNativeByItem(context, ads_unit, callback)
                return
            }
            callback?.onError(NullPointerException("No arguments pass"))
            return
        }
        callback?.onError(NullPointerException("Load native on ad disabled"))
        Log.d("TAG::", "loadNative: $item Load native on ad disabled")
    }

    /**
     * Resolves an item to its ad unit name and that unit's list of network entries. It rejects, in
     * this order: an item that is missing or disabled, an empty adUnit or one with no adUnits
     * entry, an empty list, and a unit already in loadingQueue. Each rejection calls
     * callback.onError and returns, so at most one load per unit name is started from here.
     */
    fun loadNativeByItem(context: Context, item: String, callback: ResultCallback?) {
        Log.d("TAG::", "loadAdNativeByItem: $item")
        if (AdConfigManager.instance == null) {
            AdConfigManager.instance = AdConfigManager(context)
        }
        val config = AdConfigManager.instance!!.get()
        if (AdConfigManager.instance == null) {
            AdConfigManager.instance = AdConfigManager(context)
        }
        val config2 = AdConfigManager.instance!!.get()
        var units: List<AdUnit>? = null
        val adItem = config2?.adItems?.get(item)
        val enabled = adItem?.enabled ?: false
        val ads_unit = adItem?.adUnit ?: ""
        if (!enabled) {
            callback?.onError(NullPointerException("Load native on no ad config"))
            Log.d("TAG::", "loadNative: $item Load native on no ad config")
            return
        }
        if (config != null && ads_unit.length != 0) {
            val adUnits = config.adUnits
            if (adUnits != null && adUnits.containsKey(ads_unit)) {
                units = adUnits[ads_unit]
            }
        }
        if (units == null) {
            callback?.onError(NullPointerException("Load native on no ad config"))
            Log.d("TAG::", "loadNative: $item Load native on no ad config")
            return
        }
        // ArrayList's constructor copies the configured list, so the load chain gets its own list.
        val unitList = ArrayList(units)
        if (unitList.isEmpty()) {
            callback?.onError(NullPointerException("Load native on no ad config"))
            Log.d("TAG::", "loadNative: $item Load native on no ad config")
            return
        }
        if (loadingQueue.contains(ads_unit)) {
            Log.d("TAG::", "load: $item has unit $ads_unit - Reject loading already in progress ")
            callback?.onError(NullPointerException("Reject loading already in progress "))
            return
        }
        // The loading key is the unit name, not the item. Two items that share a unit therefore
        // share one in-flight load.
        loadNativeUnit(context, ads_unit, unitList, UnitLoadCallback(this, ads_unit, callback, 23))
    }

    /**
     * Here item carries the ad unit name. Only the first enabled entry of units is tried. The full
     * list and the chosen entry are both handed to NativeLoadListener along with this manager.
     */
    fun loadNativeUnit(
        context: Context,
        item: String,
        units: ArrayList<AdUnit>,
        callback: UnitLoadCallback
    ) {
        var loader: NativeAdLoader? = null
        val adUnit = units.firstOrNull { it.enabled }
        if (adUnit == null) {
            callback.onError(NullPointerException("Ads unit is null"))
            Log.d("TAG::", "loadNativeInternal: $item Ads unit is null")
            return
        }
        // ADMOB and FACEBOOK need AppContextHolder.application to be set, since checkNotNull
        // throws IllegalStateException otherwise. VELTELIX has no such check. Any other network
        // leaves loader null and is reported as an error.
        val network = AdNetwork.fromName(adUnit.network)
        val unitId = adUnit.unitId
        if (network == AdNetwork.ADMOB) {
            checkNotNull(AppContextHolder.application)
            loader = AdmobNativeAd(unitId)
        } else if (network == AdNetwork.FACEBOOK) {
            checkNotNull(AppContextHolder.application)
            loader = FacebookNativeAd(unitId)
        } else if (network == AdNetwork.VELTELIX) {
            loader = HouseNativeAd(unitId)
        }
        if (loader == null) {
            callback.onError(NullPointerException("Ads unit is null"))
            Log.d("TAG::", "loadNativeInternal: $item Ads unit is null")
            return
        }
        // The unit is marked as loading before load starts. Any later loadNativeByItem for the
        // same unit is rejected until the entry leaves the queue.
        if (!loadingQueue.contains(item)) {
            loadingQueue.add(item)
            Log.d("TAG::", "loadNativeInternal: add $item to loading queue")
        }
        loader.load(context, NativeLoadListener(callback, item, context, this, units, adUnit, 9))
    }

    /**
     * Treats item as a placement name and wraps the Runnable in AdAdapterHolder to serve as the
     * result callback.
     */
    fun loadNativeWithCallback(
        context: Context,
        item: String,
        callback: Runnable?
    ) {
        loadNative(context, item, null, AdAdapterHolder(callback, 8))
    }

    /**
     * Shows the cached ad for item in nativeAdView and requests a replacement. this.context must
     * be non-null, or the cast throws. The method returns silently when the item is missing,
     * disabled or has no ad unit. On a cache miss it may show backupItem's loaded ad if
     * native_backup is enabled; otherwise it hides the view. On a miss the item is queued for
     * reload whenever the fragment still has a context.
     */
    fun showNativeItem(
        fragment: Fragment,
        handler: Handler?,
        item: String,
        nativeAdView: NativeAdView,
        autoClose: Boolean
    ) {
        Log.d("TAGZ::", "showNativeAdItemInternal : $item")

        val context: Context = this.context as Context
        if (AdConfigManager.instance == null) {
            AdConfigManager.instance = AdConfigManager(context)
        }
        val config = AdConfigManager.instance!!.get()
        val adItems = config?.adItems
        val adItem = adItems?.get(item)
        val backupAdItem = adItems?.get("native_backup")
        if (adItem == null || !adItem.enabled) {
            Log.d("TAG::", "Ad placement is not enable")
            return
        }
        val ads_unit = adItem.adUnit ?: ""
        var nextItem = ""
        val tracking = adItem.itemConfig?.tracking ?: false
        if (ads_unit.length == 0) {
            Log.d("TAG::", "Ad unit is empty")
            return
        }
        // managementCtr is the first non-null value across the unit's entries. The backup value is
        // found the same way from native_backup's unit.
        val managementCtr = config?.adUnits?.get(ads_unit)?.firstNotNullOfOrNull { it.managementCtr }
        val backupManagementCtr = backupAdItem?.adUnit
            ?.let { config?.adUnits?.get(it) }
            ?.firstNotNullOfOrNull { it.managementCtr }
        // The native_backup item itself is not configured on the view. For any other item, the
        // view receives both item configs and whether the item's unit is already cached.
        if (item != "native_backup") {
            if (AdConfigManager.instance == null) {
                AdConfigManager.instance = AdConfigManager(context)
            }
            val config2 = AdConfigManager.instance!!.get()
            val adItems2 = config2?.adItems
            Log.d("TAG::", "setupNativeConfigByAdItem: $item")
            val primaryAdItem = adItems2?.get(item)
            val backupItemConfig = adItems2?.get("native_backup")
            val primaryLoaded = hasAdUnit(name = item)
            nativeAdView.setAdItem(primaryAdItem)
            nativeAdView.setBackupAdItem(backupItemConfig)
            nativeAdView.setNativePrimaryKeyLoaded(primaryLoaded)
            if (managementCtr != null) {
                nativeAdView.setNativeManagementCtr(managementCtr)
            }
            if (backupManagementCtr != null) {
                nativeAdView.setNativeBackupManagementCtr(backupManagementCtr)
            }
        }
        val backupEnabled = adItems?.get("native_backup")?.enabled ?: false
        val cache = adsCached
        // On a hit, a key that is present but holds a null value skips the show but still triggers
        // the reload below.
        if (cache.containsKey(ads_unit)) {
            val loader = cache[ads_unit]
            if (loader != null) {
                nativeAdView.visibility = View.VISIBLE
                val simpleName = fragment.javaClass.simpleName
                // The tracking key is the fragment class name joined to the unit, so fragment
                // HomeFragment and unit u1 give HomeFragment_u1. A session whose startedAt is
                // above 0 is left alone. Otherwise a new session starts now, carrying over the old
                // totalTime or 0.
                if (tracking) {
                    val key = simpleName + "_" + ads_unit
                    val sessions = NativeAdTracker.sessions
                    val session = sessions[key]
                    if (session != null && session.startedAt > 0L) {
                        Log.d("NativeAdTracker", "Already tracking: $key \u2794 skip start")
                    } else {
                        val newSession = if (session != null) {
                            TrackingSession(System.currentTimeMillis(), session.totalTime)
                        } else {
                            TrackingSession(System.currentTimeMillis(), 0L)
                        }
                        sessions[key] = newSession
                        Log.d("NativeAdTracker", "Start tracking: $key")
                    }
                }
                loader.show(nativeAdView)
                // Each loaded ad is shown once. Removing it here makes the next call for this unit
                // a miss until a reload fills the cache again.
                cache.remove(ads_unit)
            }
            val fragmentContext = fragment.context
            if (fragmentContext != null) {
                // item goes in the ads_unit slot, so loadNative passes it straight to
                // loadNativeByItem.
                loadNative(fragmentContext, null, item, null)
                // Falls back to a main-looper Handler when none is given. On the hit path,
                // auto-close is scheduled only when fragment.context is non-null.
                val autoCloseHandler = handler ?: Handler(Looper.getMainLooper())
                if (autoClose) {
                    scheduleAutoClose(fragment, autoCloseHandler, adItem, item, nativeAdView)
                    return
                }
            }
        } else {
            // The backup path needs the native_backup item enabled, plus a non-empty backupItem
            // whose unit is cached. The cache lookup uses backupItem, not native_backup.
            if (backupEnabled) {
                nativeAdView.visibility = View.VISIBLE
                if (backupItem.length > 0 && cache.containsKey(adItems?.get(backupItem)?.adUnit ?: "")) {
                    Log.d("TAGZ::", "showNativeBackupInternal: $backupItem")
                    if (AdConfigManager.instance == null) {
                        AdConfigManager.instance = AdConfigManager(context)
                    }
                    val config3 = AdConfigManager.instance!!.get()
                    val adItems3 = config3?.adItems
                    val backupConfig = adItems3?.get(backupItem)
                    val backupOn = backupConfig?.enabled ?: false
                    val backupUnit = backupConfig?.adUnit ?: ""
                    val fragmentContext = fragment.context
                    if (fragmentContext != null) {
                        if (AdConfigManager.instance == null) {
                            AdConfigManager.instance = AdConfigManager(fragmentContext)
                        }
                        // Before showing, this re-checks the global switch and backupItem's own
                        // enabled flag. Either check failing hides the view.
                        if (!AdConfigManager.instance!!.isEnabled()) {
                            nativeAdView.visibility = View.GONE
                        } else if (!backupOn) {
                            nativeAdView.visibility = View.GONE
                        } else if (cache.containsKey(backupUnit)) {
                            val backupLoader = cache[backupUnit]
                            if (backupLoader != null) {
                                nativeAdView.visibility = View.VISIBLE
                                backupLoader.show(nativeAdView)
                                cache.remove(backupUnit)
                            }
                            // The auto-close task gets the current item's configured nextItem, or
                            // item itself when none is set.
                            val autoCloseHandler = Handler(Looper.getMainLooper())
                            val currentAdItem = adItems3?.get(item)
                            val configuredNext = currentAdItem?.itemConfig?.nextItem
                            if (configuredNext != null) {
                                nextItem = configuredNext
                            }
                            val reloadContext = fragment.context
                            if (reloadContext != null) {
                                // Only the backup is reloaded here. The requested item is reloaded
                                // after the whole miss branch.
                                loadNative(reloadContext, null, backupItem)
                                if (autoClose && currentAdItem != null) {
                                    scheduleAutoClose(
                                        fragment,
                                        autoCloseHandler,
                                        currentAdItem,
                                        if (nextItem.length == 0) item else nextItem,
                                        nativeAdView
                                    )
                                }
                            }
                        } else {
                            // Reached when the re-read config maps backupItem to a unit that is
                            // not cached. The view is hidden and backupItem starts reloading.
                            nativeAdView.visibility = View.GONE
                            val reloadContext = fragment.context
                            if (reloadContext != null) {
                                loadNative(reloadContext, null, backupItem, null)
                            }
                        }
                    }
                } else {
                    nativeAdView.visibility = View.GONE
                }
            } else {
                nativeAdView.visibility = View.GONE
            }
            val fragmentContext = fragment.context
            if (fragmentContext != null) {
                // Every miss ends here, whether or not a backup was shown, so the requested item
                // starts loading. loadNativeByItem drops the call if the item's unit is already in
                // loadingQueue.
                loadNativeByItem(fragmentContext, item, null)
                return
            }
        }
    }

    /**
     * The close-button listener is always installed. It gets the same closed flag object as the
     * delayed AutoCloseTask. The timer, and the lifecycle observer built with handler, are added
     * only when autoCloseSeconds is positive. For example, 5 gives a 5000 ms delay, while 0 or a
     * missing itemConfig leaves only the button.
     */
    fun scheduleAutoClose(
        fragment: Fragment,
        handler: Handler,
        adItem: AdItem,
        item: String,
        nativeAdView: NativeAdView
    ) {
        val itemConfig = adItem.itemConfig
        val autoCloseSeconds = itemConfig?.autoCloseSeconds ?: 0
        val nextItem = itemConfig?.nextItem ?: ""
        val tracking = itemConfig?.tracking ?: false
        val closed = BooleanRef()
        nativeAdView.setOnClickButtonCloseListener(CloseButtonListener(handler, closed, fragment, tracking, adItem))
        if (autoCloseSeconds > 0) {
            handler.postDelayed(
                AutoCloseTask(this, item, nextItem, closed, fragment, handler, nativeAdView, 0),
                autoCloseSeconds * 1000L
            )
            fragment.lifecycle.addObserver(AutoReleaseHandlerObserver(handler))
        }
    }

    /**
     * A placement takes precedence over itemName. For a placement, the view is hidden unless both
     * the global switch and the placement's settings.enabled are on, and missing settings count as
     * off. Nothing happens when the fragment has no context. The itemName path skips every check
     * and goes straight to showNativeItem. Both paths ask for auto-close.
     */
    fun showNativePlacement(
        fragment: Fragment,
        handler: Handler?,
        placement: String?,
        itemName: String?,
        nativeAdView: NativeAdView
    ) {
        if (placement != null) {
            Log.d("TAGZ::", "showNativeAdPlacementInternal: $placement")
            val context: Context = this.context as Context
            if (AdConfigManager.instance == null) {
                AdConfigManager.instance = AdConfigManager(context)
            }
            val config = AdConfigManager.instance!!.get()
            val placementConfig = config?.placements?.get(placement)
            val adItems = config?.adItems
            var enabled = false
            val items: List<String> = if (placementConfig != null) {
                placementConfig.items
                    .filter { adItems?.get(it)?.enabled == true }
                    .filter { it.startsWith("fsn") || it.startsWith("native") }
                    .toMutableList()
            } else {
                ArrayList()
            }
            // An empty item list becomes the text "null" here. showNativeItem finds no such item
            // and returns without touching the view.
            val item = items.firstOrNull().toString()
            if (placementConfig != null) {
                val settings = placementConfig.settings
                if (settings != null) {
                    enabled = settings.enabled
                }
            }
            val fragmentContext = fragment.context
            if (fragmentContext != null) {
                if (AdConfigManager.instance == null) {
                    AdConfigManager.instance = AdConfigManager(fragmentContext)
                }
                if (!AdConfigManager.instance!!.isEnabled()) {
                    nativeAdView.visibility = View.GONE
                    return
                }
                if (!enabled) {
                    nativeAdView.visibility = View.GONE
                    return
                }
                showNativeItem(fragment, handler, item, nativeAdView, true)
                return
            }
        } else if (itemName != null) {
            showNativeItem(fragment, handler, itemName, nativeAdView, true)
        }
    }

    /**
     * Reports whether an ad is cached for a placement (ns) or an item (name). ns wins when both
     * are given, and with neither the result is false. The placement resolves to its first enabled
     * native or fsn item, and the item to its adUnit.
     */
    fun hasAdUnit(
        ns: String? = null,
        name: String? = null
    ): Boolean {
        val context: Context = this.context as Context
        var ads_unit: String? = null
        if (ns != null) {
            if (AdConfigManager.instance == null) {
                AdConfigManager.instance = AdConfigManager(context)
            }
            val config = AdConfigManager.instance!!.get()
            val placements = config?.placements
            val adItems = config?.adItems
            val placement = placements?.get(ns)
            val items: List<String> = if (placement != null) {
                placement.items
                    .filter { adItems?.get(it)?.enabled == true }
                    .filter { it.startsWith("native") || it.startsWith("fsn") }
                    .toMutableList()
            } else {
                ArrayList()
            }
            if (adItems != null) {
                val adItem = adItems[items.firstOrNull().toString()]
                if (adItem != null) {
                    ads_unit = adItem.adUnit
                }
            }
            // An unresolved placement leaves ads_unit null and looks up the null key. The name
            // path below looks up the empty string instead.
            return adsCached.containsKey(ads_unit)
        }
        if (name != null) {
            if (AdConfigManager.instance == null) {
                AdConfigManager.instance = AdConfigManager(context)
            }
            val config = AdConfigManager.instance!!.get()
            val adItems = config?.adItems
            if (adItems != null) {
                val adItem = adItems[name]
                if (adItem != null) {
                    ads_unit = adItem.adUnit
                }
            }
            return adsCached.containsKey(ads_unit ?: "")
        }
        return false
    }

    @Synchronized
    fun trimCacheFiles() {
        var protectedPaths: Set<String>? = null
        for (entry in getCacheDirectories()) {
            val files = entry.files
            if (files != null && files.size >= entry.keep) {
                if (protectedPaths == null) {
                    // Protected paths are gathered at most once per call, and only when some
                    // folder needs trimming.
                    protectedPaths = collectCacheFilePaths()
                }
                var index = entry.keep - 2
                if (index < 0) {
                    index = 0
                }
                val current = entry.files
                if (index < 0 || current == null) {
                    continue
                }
                try {
                    if (current.size > index) {
                        // Arrays.asList wraps the array without copying, so the sort reorders the
                        // array itself.
                        val fileList = Arrays.asList(*current)
                        Collections.sort(fileList, FileOrderComparator(1))
                        while (index < fileList.size) {
                            // Files still used by a pending video task are kept
                            if (!protectedPaths.contains(fileList[index].absolutePath)) {
                                fileList[index].delete()
                            }
                            index++
                        }
                    }
                } catch (e: Throwable) {
                    // Failures while trimming are ignored
                }
            }
        }
    }

    /**
     * listFiles returns null when a folder cannot be listed, and trimCacheFiles skips such
     * entries. Each getter called here creates its folder on first use. The order is reward,
     * splash, brand, default.
     */
    fun getCacheDirectories(): ArrayList<CacheEntry> {
        val entries = ArrayList<CacheEntry>()
        entries.add(CacheEntry(File(getVideoRewardDir()).listFiles(), VideoCacheLimits.rewardFull))
        entries.add(CacheEntry(File(getVideoSplashDir()).listFiles(), VideoCacheLimits.splash))
        entries.add(CacheEntry(File(getVideoBrandDir()).listFiles(), VideoCacheLimits.brand))
        entries.add(CacheEntry(File(getVideoDefaultDir()).listFiles(), VideoCacheLimits.defaultVideo))
        return entries
    }

    /**
     * The first call builds basePath plus video_reward_full, creates the folder if it is absent,
     * and caches the path in primary. Later calls return the cached path without checking the disk
     * again.
     */
    fun getVideoRewardDir(): String {
        if (primary == null) {
            val append = StringBuilder().append(basePath as String?)
            primary = append.append(File.separator).append("video_reward_full").toString()
            val parentDir = File(primary as String)
            if (!parentDir.exists()) {
                parentDir.mkdirs()
            }
        }
        return primary as String
    }

    /**
     * Follows the same lazy pattern as getVideoRewardDir, for video_splash cached in tertiary.
     */
    fun getVideoSplashDir(): String {
        if (tertiary == null) {
            val append = StringBuilder().append(basePath as String?)
            tertiary = append.append(File.separator).append("video_splash").toString()
            val parentDir = File(tertiary as String)
            if (!parentDir.exists()) {
                parentDir.mkdirs()
            }
        }
        return tertiary as String
    }

    /**
     * Follows the same lazy pattern, for video_brand cached in secondary.
     */
    fun getVideoBrandDir(): String {
        if (secondary == null) {
            val append = StringBuilder().append(basePath as String?)
            secondary = append.append(File.separator).append("video_brand").toString()
            val parentDir = File(secondary as String)
            if (!parentDir.exists()) {
                parentDir.mkdirs()
            }
        }
        return secondary as String
    }

    /**
     * Follows the same lazy pattern, for video_default cached in extra.
     */
    fun getVideoDefaultDir(): String {
        if (extra == null) {
            val append = StringBuilder().append(basePath as String?)
            extra = append.append(File.separator).append("video_default").toString()
            val parentDir = File(extra as String)
            if (!parentDir.exists()) {
                parentDir.mkdirs()
            }
        }
        return extra as String
    }

    companion object {
        // Paths of cache files that running video tasks still use
        @JvmStatic
        fun collectCacheFilePaths(): HashSet<String> {
            // For every video of a preload task or a load task, both the final cache file and its
            // temp file are added, so trimCacheFiles keeps both. Null tasks and tasks without a
            // video are skipped.
            val paths = HashSet<String>()
            for (task in VideoPreloadTask.tasks.values) {
                if (task != null) {
                    val video = task.video
                    if (video != null) {
                        paths.add(VideoCacheFiles.cacheFile(video.Cc(), video.cl()).absolutePath)
                        paths.add(VideoCacheFiles.cacheTempFile(video.Cc(), video.cl()).absolutePath)
                    }
                }
            }
            for (task in VideoLoadTasks.tasks.values) {
                if (task != null) {
                    val video = task.video
                    if (video != null) {
                        paths.add(VideoCacheFiles.cacheFile(video.Cc(), video.cl()).absolutePath)
                        paths.add(VideoCacheFiles.cacheTempFile(video.Cc(), video.cl()).absolutePath)
                    }
                }
            }
            return paths
        }
    }
}
