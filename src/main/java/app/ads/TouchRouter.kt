/*
 * Dispatches touch events by a mode fixed at construction. Mode 0 feeds a gesture detector, mode 1
 * tracks taps on release, and modes 2 and above forward the view and event to container or overlay
 * handlers and return their result.
 */
package app.ads

import android.view.MotionEvent
import android.view.View
import app.gesture.TapTracker
import app.widget.TouchableOverlay
import com.unity3d.ads.adplayer.AndroidWebViewContainer

// Routes touches to the handler selected by [type].
class TouchRouter(
    val target: Any?,
    val type: Int,
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (type) {
            0 -> {
                (target as WebViewClientHandler?)?.gestureDetector?.onTouchEvent(event)
                // Returns true only for move events, so every other action still reaches the
                // view's own handling.
                return event.action == MotionEvent.ACTION_MOVE
            }
            1 -> {
                val instance = target as TapTracker
                if (event.action == MotionEvent.ACTION_UP) {
                    val elapsed = System.currentTimeMillis() - instance.lastTapTime
                    // Example: a release 200 ms after the previous one keeps doubleTap true from
                    // the last tap, while a 500 ms or negative gap clears it before handleTap.
                    if (elapsed !in 0L..300L) {
                        instance.doubleTap = false
                    }
                    instance.handleTap()
                    instance.doubleTap = true
                    instance.lastTapTime = System.currentTimeMillis()
                }
                return false
            }
            2 -> {
                return AndroidWebViewContainer.a(target as AndroidWebViewContainer, view, event)
            }
            else -> return TouchableOverlay.handleTouch(target as TouchableOverlay, view, event)
        }
    }
}
