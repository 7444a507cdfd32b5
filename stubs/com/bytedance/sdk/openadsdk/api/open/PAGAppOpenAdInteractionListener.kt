// Stands in for Pangle's PAGAppOpenAdInteractionListener (Pangle SDK, not served).
package com.bytedance.sdk.openadsdk.api.open

interface PAGAppOpenAdInteractionListener {
    fun onAdShowed()
    fun onAdClicked()
    fun onAdDismissed()
}
