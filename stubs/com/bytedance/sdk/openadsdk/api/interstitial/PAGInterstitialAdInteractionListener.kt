// Stands in for Pangle's PAGInterstitialAdInteractionListener (Pangle SDK, not served).
package com.bytedance.sdk.openadsdk.api.interstitial

interface PAGInterstitialAdInteractionListener {
    fun onAdShowed()
    fun onAdClicked()
    fun onAdDismissed()
}
