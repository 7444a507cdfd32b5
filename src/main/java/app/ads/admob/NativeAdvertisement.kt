/*
 * Loads, binds and reports revenue for AdMob native ads. load skips blocked units, or else starts
 * an AdLoader with ErrorCallback as the native-ad handler and AdEventListener for events.
 * AdEventListener later sets network from the ad source that served the ad. bind copies the loaded
 * NativeAd's assets into a custom NativeAdView and registers those views with the SDK's
 * NativeAdView. The companion reportPaidEvent turns the pending per-source impression counts in
 * RevenueStore into Firebase events.
 */
package app.ads.admob

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import app.ads.callback.AdCallback
import app.ads.core.NativeAdvertisementLoader
import app.ads2.AdUnitBlocker
import app.collections.CollectionUtils
import app.firebase.FirebaseHolder
import app.image.ErrorCallback
import app.revenue.RevenueStore
import com.veltelix.ads.NativeAdView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.FirebaseApp
import com.google.android.gms.ads.AdRequest
import com.veltelix.pirates.team.dress.filter.R

class NativeAdvertisement(val unitId: String) : NativeAdvertisementLoader {
    var nativeAd: NativeAd? = null
    var adView: NativeAdView? = null
    /**
     * Starts as ADMOB; AdEventListener.onAdLoaded overwrites it and can set it to null.
     */
    var network: AdSource? = AdSource.ADMOB

    companion object {
        @JvmStatic
        fun reportPaidEvent(
            advertisement: NativeAdvertisement,
            adValue: AdValue
        ) {
            // Converts micros to currency units; for example, 1,500,000 micros gives 1.5.
            val revenue: Double = adValue.getValueMicros() / 1000000.0
            val map = RevenueStore.counts
            // The counts are copied and then cleared, so each pending impression is reported at
            // most once.
            val snapshot: Map<String, Int> = CollectionUtils.copyOf(map)
            map.clear()
            val totalImpressions = snapshot.values.sum()
            // With zero pending impressions, nothing is logged.
            if (totalImpressions == 0) {
                return
            }

            // One event is logged for every counted impression, each with the full revenue value;
            // for example, counts {a=2, b=1} with 1.5 produce three events of value 1.5.
            snapshot.forEach { (adSourceId, impressions) ->
                repeat(impressions) {
                    val params = Bundle().apply {

                        putString("ad_platform", "meta")
                        putString("ad_unit_name", adSourceId)
                        putString("ad_format", "native")
                        putString("currency", adValue.getCurrencyCode())
                        putDouble("value", revenue)
                    }
                    // Lazily create the shared FirebaseAnalytics instance
                    if (FirebaseHolder.analytics == null) {
                        // The null check is repeated inside the lock so that only one thread
                        // creates the instance.
                        synchronized(FirebaseHolder.lock) {
                            if (FirebaseHolder.analytics == null) {
                                val firebaseApp = FirebaseApp.getInstance()
                                FirebaseHolder.analytics = FirebaseAnalytics.getInstance(firebaseApp.applicationContext)
                            }
                        }
                    }
                    val analytics = FirebaseHolder.analytics!!
                    analytics.logEvent("ad_impression", params)
                }
            }
        }
    }

    override fun bind(view: NativeAdView) {
        try {
            // Without a loaded ad, bind leaves the view untouched; any exception inside is
            // printed, not thrown.
            if (nativeAd != null) {
                view.setAdSource(this)
                adView = view
                view.isSaveEnabled = false
                view.isSaveFromParentEnabled = false
                // A null or unlisted network uses the AdMob setup.
                when (network) {
                    AdSource.ADMOB -> {
                        view.setUpAdmobAd(this)
                    }

                    AdSource.META -> {
                        view.setUpMetaAd(view, this)
                    }

                    else -> {
                        view.setUpAdmobAd(this)
                    }
                }

                view.showBlurredBackground(this)
                val adViewLayout = view.findAdViewById<View>(R.id.native_ad_view)
                        as com.google.android.gms.ads.nativead.NativeAdView
                adViewLayout.mediaView = view.mediaView
                adViewLayout.headlineView = view.headlineView
                // The SDK registrations follow the custom view's pairing: its callToActionView
                // shows the body, skipButton shows the call to action, advertiserView shows the
                // price, and bodyView shows the store or advertiser.
                adViewLayout.bodyView = view.callToActionView
                adViewLayout.callToActionView = view.skipButton
                adViewLayout.iconView = view.iconView
                adViewLayout.priceView = view.advertiserView
                adViewLayout.starRatingView = view.ratingBar
                adViewLayout.storeView = view.bodyView
                adViewLayout.advertiserView = view.bodyView

                nativeAd?.let { nativeAd ->
                    view.headlineView?.text = nativeAd.headline
                    nativeAd.mediaContent?.let {
                        view.mediaView?.setMediaContent(it)
                    }

                    // Missing assets hide their views as INVISIBLE, which keeps the layout space,
                    // except the icon, which uses GONE and collapses.
                    if (nativeAd.body == null) {
                        view.callToActionView?.visibility = View.INVISIBLE
                    } else {
                        view.callToActionView?.visibility = View.VISIBLE
                        view.callToActionView?.text = nativeAd.body
                    }

                    if (nativeAd.callToAction == null) {
                        view.skipButton?.visibility = View.INVISIBLE
                    } else {
                        view.skipButton?.visibility = View.VISIBLE
                        view.skipButton?.text = nativeAd.callToAction
                    }

                    if (nativeAd.icon == null) {
                        view.iconView?.visibility = View.GONE
                    } else {
                        view.iconView?.setImageDrawable(
                            nativeAd.icon?.drawable
                        )
                        view.iconView?.visibility = View.VISIBLE
                    }

                    if (nativeAd.price == null) {
                        view.advertiserView?.visibility = View.INVISIBLE
                    } else {
                        view.advertiserView?.visibility = View.VISIBLE
                        view.advertiserView?.text = nativeAd.price
                    }

                    if (nativeAd.store == null) {
                        // With no store, bodyView shows the advertiser instead, and it is hidden
                        // only when both are null.
                        if (nativeAd.advertiser != null) {
                            view.bodyView?.text = nativeAd.advertiser
                            view.bodyView?.visibility = View.VISIBLE
                        } else {
                            view.bodyView?.visibility = View.INVISIBLE
                        }
                    } else {
                        view.bodyView?.visibility = View.VISIBLE
                        view.bodyView?.text = nativeAd.store
                    }

                    if (nativeAd.starRating == null) {
                        view.ratingBar?.visibility = View.INVISIBLE
                    } else {
                        view.ratingBar?.rating = (nativeAd.starRating!!).toFloat()
                        view.ratingBar?.visibility = View.VISIBLE

                    }

                    // The ad is attached to the SDK view only after all assets and view
                    // registrations are in place.
                    adViewLayout.setNativeAd(nativeAd)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    override fun load(context: Context, callback: AdCallback): NativeAdvertisementLoader {
        val blocked = AdUnitBlocker.instance?.let { it.isBlocked(unitId) } ?: false
        if (blocked) {
            // A blocked unit fails at once without a request.
            callback.onNativeFailed()
            Log.d("TAG::", "AdmobNativeAdvertisement Unit $unitId has blocked")
            return this
        }
        Log.d("TAG::", "AdmobNativeAdvertisement load: $unitId")
        // activity is null when the context is not an Activity, and AdEventListener then skips its
        // click-time interstitial check.
        val activity = (context as? Activity)

        val builder = AdLoader.Builder(context, unitId)

        // ErrorCallback takes the loaded native ad, and AdEventListener handles failure,
        // impression, click and the network lookup.
        builder.forNativeAd(ErrorCallback(10, this, callback))
            .withAdListener(AdEventListener(this, context, activity, callback))
            .withNativeAdOptions(
                NativeAdOptions.Builder().setMediaAspectRatio(1).build()
            )
            .build()
            .loadAd(AdRequest.Builder().build())
        return this
    }

}
