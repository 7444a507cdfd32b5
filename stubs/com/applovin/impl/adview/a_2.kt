// Stands in for AppLovin's internal full-screen ad view controller (com.applovin.impl.adview, the recovering
// tool's name a_2): shows a plain full-screen placeholder dialog whose close button reports dismissal.
package com.applovin.impl.adview

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

open class a_2(@JvmField val adUnitId: String?) {
    @JvmField var dialog: Dialog? = null
    @JvmField var placement: String? = null
    /** Seconds left before the close button may be used; 0 enables it. */
    @JvmField var closeCountdown = 0
    @JvmField var onShown: Runnable? = null
    @JvmField var onClosed: Runnable? = null
    @JvmField var closeButton: Button? = null

    /** Opens the placeholder over [activity]; closing it dismisses the ad once. */
    fun show(activity: Activity) {
        val content = FrameLayout(activity)
        content.setBackgroundColor(Color.BLACK)
        val label = TextView(activity)
        label.text = "Ad: ${adUnitId ?: ""} ${placement ?: ""}".trim()
        label.setTextColor(Color.WHITE)
        content.addView(label, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
        val close = Button(activity)
        close.text = "Close"
        close.isEnabled = closeCountdown <= 0
        closeButton = close
        content.addView(close, FrameLayout.LayoutParams(-2, -2, Gravity.TOP or Gravity.END))
        val shown = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        shown.setContentView(content)
        shown.setOnDismissListener { dialog = null; onClosed?.run() }
        close.setOnClickListener { shown.dismiss() }
        dialog = shown
        shown.show()
        onShown?.run()
    }

    companion object {
        /** Records an ad event of the view (logged, as the stand-in has no server). */
        @JvmStatic
        fun o(view: a_2, event: String, detail: String) {
            Log.d("AppLovinStandIn", "ad ${view.adUnitId}: $event $detail")
        }

        /** Updates the close countdown; the close button works once it reaches zero. */
        @JvmStatic
        fun r(view: a_2, secondsLeft: Int) {
            view.closeCountdown = secondsLeft
            view.closeButton?.isEnabled = secondsLeft <= 0
        }
    }
}
