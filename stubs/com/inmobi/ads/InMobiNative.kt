// Stands in for the InMobi SDK's com.inmobi.ads.InMobiNative (not served by any registry here): a load
// reports the native ad loaded on the main looper.
package com.inmobi.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.inmobi.ads.listeners.NativeAdEventListener

class InMobiNative(
    context: Context,
    val placementId: Long,
    private val listener: NativeAdEventListener,
) {
    // Kept with the ad as its request settings; the stand-in makes no request.
    private var extras: Map<String, String> = emptyMap()
    private var keywords = ""

    fun setExtras(extras: Map<String, String>) {
        this.extras = extras
    }

    fun setKeywords(keywords: String) {
        this.keywords = keywords
    }

    fun load(bidResponse: ByteArray) {
        Handler(Looper.getMainLooper()).post {
            listener.onAdLoadSucceeded(this, AdMetaInfo(placementId, bidResponse))
        }
    }
}
