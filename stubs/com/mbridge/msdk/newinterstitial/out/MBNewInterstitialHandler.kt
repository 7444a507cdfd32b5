// Stands in for Mintegral's MBNewInterstitialHandler (Mintegral SDK, not served): a load reports the
// resources loaded; show opens a plain full-screen dialog whose close button reports the ad closed.
package com.mbridge.msdk.newinterstitial.out

import android.app.Activity
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.widget.Button
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo

class MBNewInterstitialHandler(private val activity: Activity, placementId: String?, unitId: String?) {
    private val ids = MBridgeIds(placementId, unitId)
    private val handler = Handler(Looper.getMainLooper())
    private var listener: NewInterstitialListener? = null
    private var ready = false

    fun setInterstitialVideoListener(listener: NewInterstitialListener?) {
        this.listener = listener
    }

    fun isReady(): Boolean = ready

    /**
     * Unlike Mintegral's handler, which fetches a campaign over the network and can fail, this
     * stub always reports both load successes.
     */
    fun load() {
        handler.post {
            ready = true
            listener?.onLoadCampaignSuccess(ids)
            listener?.onResourceLoadSuccess(ids)
        }
    }

    fun show() {
        if (!ready || activity.isFinishing) {
            handler.post { listener?.onShowFail(ids, "ad not ready") }
            return
        }
        ready = false
        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val close = Button(activity)
        close.text = "Close"
        close.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(close)
        // Every close reports a completed view, whatever was watched.
        dialog.setOnDismissListener { listener?.onAdClose(ids, RewardInfo(true, null, null)) }
        dialog.show()
        handler.post { listener?.onAdShow(ids) }
    }
}
