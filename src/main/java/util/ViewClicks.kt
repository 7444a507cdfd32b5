package util

import android.os.SystemClock
import android.view.View

/** Clicks closer together than this are taken as one (a double tap must not run an action twice). */
private const val CLICK_DEBOUNCE_MILLIS = 600L

/** Runs [action] on a click, ignoring clicks that follow the last handled one too closely. */
fun View.clickWithDebounce(action: () -> Unit) {
    var lastClickTime = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime >= CLICK_DEBOUNCE_MILLIS) {
            lastClickTime = now
            action()
        }
    }
}

/** Hands each click to [onClick] with the clicked view, debounced like [clickWithDebounce]. */
fun View.click(onClick: (View) -> Unit) = clickWithDebounce { onClick(this) }
