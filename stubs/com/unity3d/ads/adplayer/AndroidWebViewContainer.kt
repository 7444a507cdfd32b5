// Stands in for Unity Ads' AndroidWebViewContainer (Unity Ads SDK, not served): remembers touches on the ad's
// web view without consuming them.
package com.unity3d.ads.adplayer

import android.view.MotionEvent
import android.view.View

open class AndroidWebViewContainer {
    @JvmField var lastTouchTime = 0L

    companion object {
        @JvmStatic
        fun a(container: AndroidWebViewContainer, view: View, event: MotionEvent): Boolean {
            if (event.actionMasked == MotionEvent.ACTION_DOWN) container.lastTouchTime = event.eventTime
            return false
        }
    }
}
