package app.media

import android.os.SystemClock
import android.view.View

class DebouncedClickListener(val action: (View) -> Unit) : View.OnClickListener {
    /**
     * Starting at 0 lets the first click through. elapsedRealtime ignores wall-clock changes.
     */
    var lastClickTime = 0L
    override fun onClick(view: View) {
        // Ignore clicks within 500 ms of the last accepted one.
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < 500L) return
        lastClickTime = now
        action(view)
    }
}
