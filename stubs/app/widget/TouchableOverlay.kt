// Stands in for the ad SDK's touch overlay that app.ads.TouchRouter routes touches to: its
// handler decides whether a touch is consumed.
package app.widget

import android.view.MotionEvent
import android.view.View

class TouchableOverlay(private val onTouch: (View, MotionEvent) -> Boolean) {
    companion object {
        fun handleTouch(overlay: TouchableOverlay, view: View, event: MotionEvent): Boolean =
            overlay.onTouch(view, event)
    }
}
