// Stands in for the InMobi SDK's com.inmobi.ads.listeners.* (not served by any registry here): the
// callbacks that the banner, interstitial and native stand-ins report to. Each does nothing unless
// overridden.
package com.inmobi.ads.listeners

import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiBanner
import com.inmobi.ads.InMobiInterstitial
import com.inmobi.ads.InMobiNative

abstract class BannerAdEventListener {
    open fun onAdLoadSucceeded(ad: InMobiBanner, info: AdMetaInfo) {}
    open fun onAdImpression(ad: InMobiBanner) {}
}

abstract class InterstitialAdEventListener {
    open fun onAdLoadSucceeded(ad: InMobiInterstitial, info: AdMetaInfo) {}
    open fun onAdDisplayed(ad: InMobiInterstitial, info: AdMetaInfo) {}
    open fun onAdImpression(ad: InMobiInterstitial) {}
    open fun onRewardsUnlocked(ad: InMobiInterstitial, rewards: Map<Any, Any>) {}
    open fun onAdDismissed(ad: InMobiInterstitial) {}
}

abstract class NativeAdEventListener {
    open fun onAdLoadSucceeded(ad: InMobiNative, info: AdMetaInfo) {}
    open fun onAdImpression(ad: InMobiNative) {}
}
