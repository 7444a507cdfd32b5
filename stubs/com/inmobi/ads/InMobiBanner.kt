// Stands in for the InMobi SDK's com.inmobi.ads.InMobiBanner (not served by any registry here): a load
// shows a plain placeholder and reports it loaded, then seen, on the main looper.
package com.inmobi.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.inmobi.ads.listeners.BannerAdEventListener

class InMobiBanner(context: Context, val placementId: Long) : FrameLayout(context) {
    var listener: BannerAdEventListener? = null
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
            removeAllViews()
            addView(TextView(context).apply { text = "Ad"; gravity = Gravity.CENTER })
            listener?.onAdLoadSucceeded(this, AdMetaInfo(placementId, bidResponse))
            listener?.onAdImpression(this)
        }
    }

    companion object {
        /**
         * Runs a zero-argument function for the banner. The caller's function type is a shortened name
         * declared outside the SDK, so unless it is a Kotlin function it is called through its invoke()
         * method.
         */
        @JvmStatic
        fun a(banner: InMobiBanner, action: Any) {
            if (action is Function0<*>) {
                action()
            } else {
                action.javaClass.getMethod("invoke").apply { isAccessible = true }.invoke(action)
            }
        }
    }
}
