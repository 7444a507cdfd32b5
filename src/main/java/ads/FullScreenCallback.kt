/*
 * Routes full-screen ad events to one of three owners chosen by the constructor: kind 0 for
 * AppOpenManager, 1 for InterstitialAdvertisement, and 2 for a mediation adapter with its
 * MediationInterstitialListener. Every override branches on kind and casts owner and host back to
 * the types that constructor stored. For app open ads it maintains AppOpenManager.showing and the
 * cached ad, and starts a new load after dismissal.
 */
package ads

import android.app.Activity
import android.util.Log

import com.google.ads.mediation.AbstractAdViewAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.mediation.MediationInterstitialListener

import app.ads.admob.InterstitialAdvertisement
import app.ads2.AdNetwork
import app.analytics.AnalyticsLogger

class FullScreenCallback : FullScreenContentCallback {

    /**
     * Fixed at construction; any value other than 0 or 1 takes the mediation branch in every
     * override.
     */
    val kind: Int
    /**
     * The Activity for kinds 0 and 1, which may be null only for kind 0; the adapter for kind 2.
     */
    val host: Any?
    val owner: Any

    // appopen
    constructor(host: Activity?, owner: AppOpenManager) {
        this.kind = 0
        this.host = host
        this.owner = owner
    }

    // interstitial
    constructor(owner: InterstitialAdvertisement, host: Activity) {
        this.kind = 1
        this.owner = owner
        this.host = host
    }

    // mediation interstitial
    constructor(host: AbstractAdViewAdapter, owner: MediationInterstitialListener) {
        this.kind = 2
        this.host = host
        this.owner = owner
    }

    override fun onAdDismissedFullScreenContent() {
        if (kind == 0) {
            val manager = owner as AppOpenManager
            // A shown ad is not reused, so it is dropped and a new load is started for the last
            // unit key before adCallback is told.
            manager.appOpenAd = null
            AppOpenManager.showing = false

            val unitKey = manager.currentUnitKey
            if (unitKey != null) {
                manager.loadAd(unitKey, null)
            }

            manager.adCallback?.onAdDismissed(AdNetwork.ADMOB)
        } else if (kind == 1) {
            val advertisement = owner as InterstitialAdvertisement
            Log.d(
                "AdmobInterstitial",
                "InterstitialAdvertisement onAdDismissedFullScreenContent " + advertisement.unitId
            )
            super.onAdDismissedFullScreenContent()
            advertisement.showListener?.onAdDismissed(AdNetwork.ADMOB)
        } else {
            (owner as MediationInterstitialListener).onAdClosed(host as AbstractAdViewAdapter)
        }
    }

    override fun onAdFailedToShowFullScreenContent(e: AdError) {
        if (kind == 0) {
            (owner as AppOpenManager).adCallback?.onAdShowFailed(e.message)
            // Resetting showing lets the next showAdIfAvailable try again; appOpenAd stays cached,
            // so the same ad can be retried while it is under four hours old.
            AppOpenManager.showing = false
        } else if (kind == 1) {
            super.onAdFailedToShowFullScreenContent(e)
            val advertisement = owner as InterstitialAdvertisement
            Log.d(
                "AdmobInterstitial",
                "InterstitialAdvertisement onAdFailedToShowFullScreenContent ${advertisement.unitId}"
            )
            advertisement.showListener?.onAdShowFailed(e.message)
        } else {
            // Mediation show failures reach only the base class; the listener is not notified.
            super.onAdFailedToShowFullScreenContent(e)
        }
    }

    override fun onAdImpression() {
        when (kind) {
            0 -> {
                super.onAdImpression()
                // For kind 0 a null activity skips the analytics event; kind 1 casts without a
                // null check.
                val activity = host as Activity?
                if (activity != null) {
                    val eventName = "ad_impression_" + "open"
                    AnalyticsLogger.logEvent(activity, eventName)
                    Log.d("TAG::", "AdImpression logAdImpression: $eventName")
                }
            }

            1 -> {
                super.onAdImpression()
                val activity = host as Activity
                val eventName = "ad_impression_" + "interstitial"
                AnalyticsLogger.logEvent(activity, eventName)
                Log.d("TAG::", "AdImpression logAdImpression: $eventName")
            }

            else -> {
                super.onAdImpression()
            }
        }
    }

    override fun onAdShowedFullScreenContent() {
        if (kind == 0) {
            AppOpenManager.showing = true
        } else if (kind == 1) {
            super.onAdShowedFullScreenContent()
            val advertisement = owner as InterstitialAdvertisement
            Log.d(
                "AdmobInterstitial",
                "InterstitialAdvertisement onAdShowedFullScreenContent ${advertisement.unitId}"
            )
            advertisement.showListener?.onAdShowed(AdNetwork.ADMOB)
            // Clearing interstitialAd once it has shown keeps the same ad from being shown twice.
            advertisement.interstitialAd = null
        } else {
            (owner as MediationInterstitialListener).onAdOpened(host as AbstractAdViewAdapter)
        }
    }
}
