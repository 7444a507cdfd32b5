/*
 * Acts as the callback for several ad and consent flows. It stores two untyped slots, primary and
 * secondary, whose meaning depends on which constructor built the object. Built from the
 * Application, both slots are lazies for the config manager and the app-open manager, and
 * loadOpenAd reads the config to decide whether to load an AdMob app-open ad. Built for native
 * banners with an index other than 4, the slots hold the banner loader and a BannerCacheLoader;
 * showNativeAd then either binds a cached backup native ad or builds a banner component for the
 * first enabled unit. Consent and native-load callbacks cast the slots to an activity or
 * dispatcher and to a TaskRunnable, so each method works only on an instance whose slots have the
 * matching types.
 */
package app.ads2

import app.ads.CBAd
import app.ads.CBAdView
import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.dispatch4.TaskRunnable
import app.ads.nativead.NativeAdManager
import app.util.ComponentFactory
import com.veltelix.ads.NativeAdView
import com.google.android.ump.FormError
import adconfig.AdConfigManager
import adconfig.AdUnit
import support.ObjectPool
import callback.AdCallback
import nativeads.AdSuccessListener
import app.ads.core.NativeAdvertisementLoader
import ads.AppOpenManager
import app.analytics.AnalyticsLogger
import app.consent.ConsentResultListener
import bannercache.BannerCacheLoader
import java.util.ArrayList
import java.util.HashMap

class AdFlowHandler : AdSuccessListener, ResultCallback, ConsentResultListener {
    /**
     * First slot; its runtime type is set by the constructor used, and every accessor and callback
     * casts it, so calling a method on an instance built for another flow fails with
     * ClassCastException.
     */
    @JvmField
    val primary: Any

    @JvmField
    val secondary: Any

    /** What the rewarded-interstitial and consent callbacks call [primary] and [secondary]. */
    val host: Any
        get() = primary
    val target: Any
        get() = secondary

    companion object {
        @JvmField
        var instance: AdFlowHandler? = null

        @JvmField
        val pool: ObjectPool = ObjectPool(12)

        /** The app-open handler; one is made from the application when the initializer has not run yet. */
        @JvmStatic
        fun getInstance(context: Context): AdFlowHandler {
            // Only the first call creates the instance, and later calls reuse it whatever context
            // they pass. The application context is stored rather than the caller's context, so an
            // activity is not held by the singleton.
            if (instance == null) instance = AdFlowHandler(context.applicationContext as Application)
            // Reading the manager here makes sure AppOpenManager.instance exists for the caller.
            instance!!.appOpenManager.value
            return instance!!
        }
    }

    /** The app-open manager of an instance built from the application. */
    @Suppress("UNCHECKED_CAST")
    val appOpenManager: Lazy<AppOpenManager>
        get() = secondary as Lazy<AppOpenManager>

    /** The banner loader of a native-banner instance. */
    val delegate: Any
        get() = primary

    /** The ad and its view of a Chartboost click instance (ClickHandler kind 12). */
    val ad: CBAd
        get() = primary as CBAd
    val adView: CBAdView
        get() = secondary as CBAdView

    /**
     * Generic form that pairs any two objects. The consent callbacks expect a FragmentActivity and
     * a TaskRunnable here, and onSuccess/onError expect a FrameDispatcher and an Activity.
     */
    constructor(primary: Any, secondary: Any) {
        this.primary = primary
        this.secondary = secondary
    }

    // App open
    constructor(application: Application) {
        // Both slots are lazy, so nothing is created until they are read. The second lazy reuses
        // AppOpenManager.instance when it is set, and otherwise publishes the new manager there.
        primary = lazy { AdConfigManager.getInstance(application) }
        secondary = lazy { AppOpenManager.instance ?: AppOpenManager(application).also { AppOpenManager.instance = it } }
    }

    // Native banner
    constructor(loader: NativeAdManager, preloadBannerManagement: BannerLoader, index: Int) {
        // Index 4 stores the manager first and the banner loader second. Any other index stores
        // the banner loader first and wraps the manager in a BannerCacheLoader, which is the
        // layout showNativeAd casts to.
        when (index) {
            4 -> {
                primary = loader
                secondary = preloadBannerManagement
                lazy { HashMap<String, Any>() }
                lazy { AdConfigManager.getInstance((primary as NativeAdManager).context as Context) }
            }
            else -> {
                primary = preloadBannerManagement
                secondary = BannerCacheLoader(loader)
            }
        }
    }

    /**
     * Rewarded-interstitial form: the loader plus the item key that removeCachedEntry later drops
     * from the loader's loadingUnits.
     */
    constructor(loader: RewardedInterstitialLoader, itemKey: String) {
        primary = loader
        secondary = itemKey
    }

    fun loadOpenAd(placementKey: String, entry: AdCallback?) {

        // Valid only on an instance from the Application constructor, where primary is the lazy
        // config manager.
        val app = primary as Lazy<AdConfigManager>
        val config = app.value.config
        val groups = config?.groups                  // Map<String, AdGroupConfig>?
        val items = config?.itemConfigs              // Map<String, AdItemConfig>?

        // Lấy config của placementKey
        val group = groups?.get(placementKey)

        // Lọc enabled theo unitId
        val orderedUnitIds: List<String> = group?.unitIds.orEmpty()
            .filter { unitId -> items?.get(unitId)?.enabled == true }

        // With no enabled unit, firstOrNull gives null, and toString turns it into the text
        // "null", which is then used as an item key.
        val firstUnitId = orderedUnitIds.firstOrNull().toString()

        // Lấy item được chọn theo unitId
        val chosen = items?.get(firstUnitId)
        val isSequential = group?.options?.sequential == true

        val unitId = chosen?.unitId ?: ""

        // First enabled ad item configured for this unit, only once the config is ready
        val latestAdItem = app.value.config
            ?.takeIf { app.value.isReady }
            ?.unitItems
            ?.takeIf { unitId in it }
            ?.let { it[unitId] }
            ?.firstOrNull { it.enabled }

        // An ad is requested only when the group is sequential, the config is ready and the first
        // enabled ad item for the unit uses "admob". Every other case reports a
        // NullPointerException to entry, if one was given, and loads nothing.
        if (latestAdItem != null && isSequential) {
            when (latestAdItem.network) {
                "admob" -> {
                    val manager = secondary as Lazy<AppOpenManager>
                    manager.value.loadAd(unitId, entry)
                }
                else -> entry?.onError(NullPointerException("Load open error, open ads does not configured"))
            }
        } else {
            entry?.onError(NullPointerException("Load open error, open ads does not configured"))
        }
    }

    /*
    * Banner, native banner
    * */
    fun showNativeAd(
        activity: FragmentActivity,
        key: String,
        appContextKey: String,
        prioritized: ArrayList<AdUnit>,
        adsContainer: ViewGroup,
        callback: app.ads.base.BannerShowListener?
    ) {
        // Without prioritized items, fall back to a cached backup native ad
        if (prioritized.isEmpty()) {
            // Requires secondary to be a BannerCacheLoader, that is, an instance built with an
            // index other than 4.
            val loaderCallback = secondary as BannerCacheLoader
            // If there is no backup key, control falls through to the prioritized path, which with
            // an empty list hides the container and reports failure.
            if (loaderCallback.backupItemKey(activity, key) != null) {
                Log.d("TAG::", "start show backup native ")
                val itemKey = loaderCallback.backupItemKey(activity, key)

                if (itemKey == null) {
                    adsContainer.visibility = View.GONE
                    callback?.onAdFailed()
                    Log.d("TAG::", " show backup native No ads available")
                    return
                }

                val manager = loaderCallback.nativeManager as NativeAdManager

                // The backup key must name a unit the manager knows, and its item config must be
                // enabled, before a cached ad is used.
                if (manager.hasAdUnit(name = itemKey)) {
                    val context = manager.context as Context
                    val itemConfig = AdConfigManager.getInstance(context).config?.itemConfigs?.get(itemKey)
                    val enabled = itemConfig?.enabled ?: false
                    val unitId = itemConfig?.unitId ?: ""

                    // Take the cached ad and request the next one
                    val holder = if (!enabled) {
                        null
                    } else {
                        // The cached loader is removed so it is shown only once, and loadNative
                        // immediately requests a replacement for the same item key. A disabled
                        // item skips both steps.
                        val cache = manager.adsCached as HashMap<String, NativeAdvertisementLoader>
                        val cached = if (cache.containsKey(unitId)) cache.remove(unitId) else null
                        manager.loadNative(activity, itemKey, null)
                        cached
                    }

                    if (holder == null) {
                        adsContainer.visibility = View.GONE
                        callback?.onAdFailed()
                        Log.d("TAG::", " show backup native No ads available")
                        return
                    }

                    // Create new NativeAdView
                    val adView = NativeAdView(activity)

                    // Get config
                    val config = AdConfigManager.getInstance(activity).config
                    val group = config?.groups?.get(itemKey)

                    // The container is cleared so only the new view shows. The view's item, backup
                    // item and primary-loaded flag are reset before the cached loader binds into
                    // it.
                    adsContainer.visibility = View.VISIBLE
                    adsContainer.removeAllViews()
                    adsContainer.addView(adView)
                    adView.setAdItem(null)
                    adView.setBackupAdItem(null)
                    adView.setNativePrimaryKeyLoaded(false)
                    holder.bind(adView)
                    callback?.onAdShown(null)

                    Log.d("TAG::", " show backup native success")
                    return
                }
                else {
                    adsContainer.visibility = View.GONE
                    callback?.onAdFailed()
                    Log.d("TAG::", " show backup native No ads available")
                    return
                }
            }
        }

        // Picks the first enabled unit in list order. The full list, the chosen item and a
        // starting value of 0 go to AdHolder, which serves as the load callback.
        val item = prioritized.firstOrNull { it.enabled }
        if (item == null) {
            adsContainer.visibility = View.GONE
            callback?.onAdFailed()
            return
        }

        val network = AdNetwork.fromName(item.network)
        // Only AdMob units get a component. Other networks, or a null from the factory, hide the
        // container and report failure.
        val component = when (network) {
            AdNetwork.ADMOB -> ComponentFactory.createComponent(item)
            else -> {
                null
            }
        }
        if (component == null) {
            adsContainer.visibility = View.GONE
            callback?.onAdFailed()
            return
        }

        val loadCallback = AdHolder(
            callback,
            activity,
            prioritized,
            item,
            this,
            key,
            appContextKey,
            adsContainer,
            0
        )

        // A sticky banner keeps its top or bottom position
        val position = item.position
        // A banner is anchored only when it is sticky and its position is "top" or "bottom";
        // otherwise null is passed as the position.
        val adView = if ((position == "top" || position == "bottom") && item.isSticky) {
            component.createBannerAd(activity, loadCallback, position)
        } else {
            component.createBannerAd(activity, loadCallback, null)
        }

        // A null view from the component leaves the container unchanged.
        if (adView != null) adsContainer.addView(adView)

    }

    /**
     * Drops this instance's item key from the loader's loadingUnits, so that unit can be queued
     * for loading again.
     */
    fun removeCachedEntry(
        key: String
    ) {
        (primary as RewardedInterstitialLoader).loadingUnits.remove(secondary as String)
    }

    /**
     * A form error is not logged; the pending task still runs, as it does for every other consent
     * outcome.
     */
    fun onConsentFormError(error: FormError) {
        (secondary as TaskRunnable).run()
    }

    /**
     * Every consent outcome ends by running the TaskRunnable in secondary, so the flow continues
     * whatever the user chose. Primary must be a FragmentActivity for the analytics call.
     */
    override fun onConsentFailed() {
        AnalyticsLogger.logEvent(primary as FragmentActivity, "consent_all_failed")
        (secondary as TaskRunnable).run()
    }

    /**
     * The event parameters are the counts as strings; for example, purpose 3 and vendor 12 give
     * "3" and "12".
     */
    override fun onConsentPartial(purpose: Int, vendor: Int) {
        val params = hashMapOf(
            "purpose_amout" to purpose.toString(),
            "vendors_amout" to vendor.toString()
        )
        AnalyticsLogger.logEvent(primary as FragmentActivity, "consent_some_options", params)
        (secondary as TaskRunnable).run()
    }

    /**
     * The success event is logged only for a fresh consent, not when consent was already given
     * earlier.
     */
    override fun onConsentResult(consentedBefore: Boolean) {
        if (!consentedBefore) {
            AnalyticsLogger.logEvent(primary as FragmentActivity, "consent_all_success")
        }
        (secondary as TaskRunnable).run()
    }

    /**
     * Success and failure of the native load both continue the dispatcher with the stored
     * activity, so the next step does not depend on whether the ad loaded.
     */
    override fun onSuccess(data: NativeAdvertisementLoader) {
        (primary as FrameDispatcher).proceed(secondary as Activity)
    }

    override fun onError(e: NullPointerException) {
        (primary as FrameDispatcher).proceed(secondary as Activity)
    }
}
