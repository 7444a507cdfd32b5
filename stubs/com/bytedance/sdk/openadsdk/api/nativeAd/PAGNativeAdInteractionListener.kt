// Stands in for Pangle's PAGNativeAdInteractionListener (Pangle SDK, not served).
package com.bytedance.sdk.openadsdk.api.nativeAd

interface PAGNativeAdInteractionListener {
    fun onAdShowed()
    fun onAdClicked()
    fun onAdDismissed()
}
