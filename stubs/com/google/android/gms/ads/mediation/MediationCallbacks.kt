// Stand-in for Google Mobile Ads' mediation callback interfaces (play-services-ads-api, not served),
// through which adapters report to the SDK.
package com.google.android.gms.ads.mediation

import com.google.android.gms.ads.AdError

interface MediationAdLoadCallback<MediationAdT, MediationAdCallbackT> {
    fun onSuccess(ad: MediationAdT): MediationAdCallbackT

    fun onFailure(error: AdError)
}

interface MediationAdCallback {
    fun onAdOpened()

    fun onAdClosed()

    fun reportAdImpression()

    fun reportAdClicked()
}

interface InitializationCompleteCallback {
    fun onInitializationSucceeded()

    fun onInitializationFailed(error: String)
}

/**
 * Empty in this stub, unlike the SDK's, which declares requestInterstitialAd and showInterstitial.
 */
interface MediationInterstitialAdapter

interface MediationInterstitialListener {
    fun onAdOpened(adapter: MediationInterstitialAdapter)

    fun onAdClosed(adapter: MediationInterstitialAdapter)
}

interface MediationNativeAdCallback : MediationAdCallback {
    fun onVideoComplete()
}

interface MediationRewardedAdCallback : MediationAdCallback {
    fun onUserEarnedReward()
}
