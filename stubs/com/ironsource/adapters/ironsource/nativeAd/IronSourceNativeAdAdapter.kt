// Stands in for ironSource's own-network native adapter (ironSource/LevelPlay SDK): a load gives placeholder
// assets from the ad's JSON to the listener on the main looper.
package com.ironsource.adapters.ironsource.nativeAd

import android.os.Handler
import android.os.Looper
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import org.json.JSONObject

open class IronSourceNativeAdAdapter {
    companion object {
        @JvmStatic
        fun a(adapter: IronSourceNativeAdAdapter, config: JSONObject, listener: NativeAdSmashListener, serverData: String) {
            val data = AdapterNativeAdData(
                config.optString("title", "Ad"), config.optString("body", ""), config.optString("cta", "Open")
            )
            Handler(Looper.getMainLooper()).post { listener.onNativeAdLoaded(data, AdapterNativeAdViewBinder()) }
        }
    }
}
