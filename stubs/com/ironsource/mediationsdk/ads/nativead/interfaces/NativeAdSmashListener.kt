// Stands in for ironSource's NativeAdSmashListener (ironSource/LevelPlay SDK): an adapter's native load result.
package com.ironsource.mediationsdk.ads.nativead.interfaces

import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder

interface NativeAdSmashListener {
    fun onNativeAdLoaded(data: AdapterNativeAdData, binder: AdapterNativeAdViewBinder)
}
