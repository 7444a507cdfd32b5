// Stands in for the InMobi SDK's com.inmobi.ads.InMobiInterstitial (also its rewarded ad; not served by
// any registry here): a load reports on the main looper; show() opens a full-screen placeholder dialog
// whose close button ends the ad.
package com.inmobi.ads

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Button
import com.inmobi.ads.listeners.InterstitialAdEventListener

class InMobiInterstitial(
    private val context: Context,
    val placementId: Long,
    private val listener: InterstitialAdEventListener,
) {
    // Kept with the ad as its request settings; the stand-in makes no request.
    private var extras: Map<String, String> = emptyMap()
    private var keywords = ""
    private var info: AdMetaInfo? = null

    fun setExtras(extras: Map<String, String>) {
        this.extras = extras
    }

    fun setKeywords(keywords: String) {
        this.keywords = keywords
    }

    fun load(bidResponse: ByteArray) {
        Handler(Looper.getMainLooper()).post {
            val loaded = AdMetaInfo(placementId, bidResponse)
            info = loaded
            listener.onAdLoadSucceeded(this, loaded)
        }
    }

    /** The ad is used once: closing it rewards the viewer (for the rewarded use) and dismisses it. */
    fun show() {
        val shown = checkNotNull(info) { "show() before the ad loaded" }
        info = null
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.setContentView(Button(context).apply {
            text = "Close ad"
            setOnClickListener { dialog.dismiss() }
        })
        dialog.setOnDismissListener {
            listener.onRewardsUnlocked(this, emptyMap())
            listener.onAdDismissed(this)
        }
        dialog.show()
        listener.onAdDisplayed(this, shown)
        listener.onAdImpression(this)
    }
}
