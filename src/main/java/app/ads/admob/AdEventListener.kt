/*
 * Routes AdMob ad events for two kinds of ad through one listener, with the kind fixed by the
 * constructor used: kind 1 is a native ad and kind 0 is a banner. The fields owner, source and
 * target are typed Any and are cast in every callback according to kind, so each field's meaning
 * depends on which constructor ran. Load, failure, impression and click events are passed on to
 * the owning advertisement, AdUnitBlocker and AnalyticsLogger. For native ads they also update
 * CtrTracker statistics keyed by unit id and network. The native onAdLoaded sets
 * advertisement.network, and impressions and clicks are only counted while that network is
 * non-null.
 */
package app.ads.admob

import ads.AppOpenManager
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.callback.AdCallback
import app.ads.core.BannerAdvertisement
import app.ads2.AdFlowHandler
import app.ads2.AdManager
import app.ads2.AdUnitBlocker
import app.analytics.AnalyticsLogger
import app.dispatch4.TaskRunnable
import adconfig.AdFormat
import app.image.ErrorCallback
import basics.AdStatsKey
import app.paid.PaidEventListener
import app.stats.AdStatsEntry
import app.stats.CtrTracker
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class AdEventListener : AdListener {
    // 0: banner listener, 1: native listener
    val kind: Int
    /**
     * owner is the advertisement; source is a Context for native ads and the unit id String for
     * banners; target is the AdCallback for native ads and the AdView for banners.
     */
    val owner: Any
    val source: Any
    val activity: Activity?
    val target: Any

    constructor(
        advertisement: NativeAdvertisement,
        context: Context,
        activity: Activity?,
        callback: AdCallback
    ) : super() {
        kind = 1
        owner = advertisement
        source = context
        this.activity = activity
        target = callback
    }

    constructor(
        activity: Activity,
        advertisement: BannerAdvertisement,
        unitId: String,
        adView: AdView
    ) : super() {
        kind = 0
        this.activity = activity
        owner = advertisement
        source = unitId
        target = adView
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        when (kind) {
            0 -> {
                // The banner path tells the advertisement first, then records the failure against
                // the unit id held in source.
                super.onAdFailedToLoad(error)
                (owner as BannerAdvertisement).onLoadFailed()
                AdUnitBlocker.instance?.recordFailure(source as String, error)
                Log.d("TAG::", "AdmobBannerAdvertisement onAdFailedToLoad: ${error.message}")
            }

            else -> {
                val callback = target as AdCallback
                // The native callback is notified whether or not an AdUnitBlocker instance exists;
                // only the failure record depends on it.
                callback.onNativeFailed()
                val blocker = AdUnitBlocker.instance
                val advertisement = owner as NativeAdvertisement
                if (blocker != null) {
                    blocker.recordFailure(advertisement.unitId, error)
                }
                Log.d(
                    "TAG::",
                    "AdmobNativeAdvertisement fail: ${advertisement.unitId} - ${error.code} - ${error.message} "
                )
            }
        }
    }

    override fun onAdImpression() {
        when (kind) {
            0 -> {
                super.onAdImpression()
                val eventName = "ad_impression_" + "banner"
                // activity is non-null here because the banner constructor takes a non-null
                // Activity.
                AnalyticsLogger.logEvent(activity!!, eventName)
                Log.d("TAG::", "AdImpression logAdImpression: $eventName")
            }

            else -> {
                super.onAdImpression()
                val advertisement = owner as NativeAdvertisement
                val network = advertisement.network
                if (network != null) {
                    val tracker = CtrTracker.getInstance()
                    val unitId = advertisement.unitId
                    // Locking on the tracker keeps concurrent impression and click updates to the
                    // same stats entry from interleaving; getOrPut creates a zero entry the first
                    // time a unit and network pair is seen.
                    synchronized(tracker) {
                        val key = AdStatsKey(unitId, network)
                        val stats = tracker.stats.getOrPut(key) { AdStatsEntry() } as AdStatsEntry
                        stats.impressions++
                        val message = "Impression++ [$network] unit: $unitId => ${stats.impressions}"
                        Log.d("CTR::", message)
                        tracker.stats[key] = stats
                    }
                }
                val eventName = "ad_impression_" + "native"
                AnalyticsLogger.logEvent(source as Context, eventName)
                Log.d("TAG::", "AdImpression logAdImpression: $eventName")
            }
        }
    }

    override fun onAdLoaded() {
        when (kind) {
            0 -> {
                super.onAdLoaded()
                val adView = target as AdView
                // The paid-event listener is attached before the advertisement is told the banner
                // loaded.
                adView.setOnPaidEventListener(ErrorCallback(8, adView, activity))
                (owner as BannerAdvertisement).onLoaded(adView)
                Log.d("TAG::", "AdmobBannerAdvertisement onAdLoaded: $source $this")
            }

            else -> {
                super.onAdLoaded()
                val advertisement = owner as NativeAdvertisement
                val nativeAd = advertisement.nativeAd
                if (nativeAd != null) {
                    nativeAd.setOnPaidEventListener(
                        PaidEventListener(advertisement, nativeAd, source as Context, 3)
                    )
                }
                val adSourceId =
                    advertisement.nativeAd?.responseInfo?.loadedAdapterResponseInfo?.adSourceId ?: ""
                // Resolve which ad source actually served the ad
                advertisement.network = AdSource.entries.firstOrNull {
                    it.sourceId == adSourceId || it.altSourceId == adSourceId
                }
                Log.d("TAG::", "AdmobNativeAdvertisement loaded: " + advertisement.unitId)
            }
        }
    }

    override fun onAdClicked() {
        when (kind) {
            // Only native ads get click handling; banners just call the superclass.
            1 -> {
                super.onAdClicked()
                try {
                    val handler = Handler((source as Context).mainLooper)
                    // Posts a TaskRunnable for this advertisement 2000 ms later on the main
                    // thread; an exception is printed and click counting still runs.
                    handler.postDelayed(TaskRunnable(owner as NativeAdvertisement, 26), 2000L)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val advertisement = owner as NativeAdvertisement
                val network = advertisement.network
                if (network != null) {
                    CtrTracker.getInstance().setClicked(advertisement.unitId, network, true)
                    val tracker = CtrTracker.getInstance()
                    val unitId = advertisement.unitId
                    synchronized(tracker) {
                        val key = AdStatsKey(unitId, network)
                        val stats = tracker.stats.getOrPut(key) { AdStatsEntry() } as AdStatsEntry
                        stats.clicks++
                        val message = "Click++ [$network] unit: $unitId => ${stats.clicks}"
                        Log.d("TAG::", message)
                        // evaluate runs with the same unit and network while the tracker lock is
                        // still held, right after the click count rises.
                        tracker.evaluate(unitId, network)
                    }
                }
                val currentActivity = activity
                if (currentActivity != null) {
                    val context = source as Context
                    // AdManager is created from the context when absent, so that getAdType can be
                    // called.
                    if (AdManager.instance == null) {
                        AdManager.instance = AdManager(context)
                    }
                    checkNotNull(AdManager.instance)
                    if (AdManager.getAdType(currentActivity) == AdFormat.INTERSTITIAL) {
                        AdFlowHandler.getInstance(currentActivity)
                        // When the activity's ad type is INTERSTITIAL, AppOpenManager stops
                        // observing the process lifecycle; the !! throws if no AppOpenManager
                        // instance exists.
                        val appOpenManager = AppOpenManager.instance!!
                        ProcessLifecycleOwner.get().lifecycle.removeObserver(appOpenManager)
                    }
                }
            }

            else -> super.onAdClicked()
        }
    }
}
