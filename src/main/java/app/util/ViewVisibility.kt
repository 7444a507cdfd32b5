package app.util

import android.view.View

// Extension functions for View visibility
fun View.makeInvisible() {
    // INVISIBLE hides the view but keeps its layout space.
    visibility = View.INVISIBLE
}

fun View.makeVisible() {
    visibility = View.VISIBLE
}

/**
 * GONE also frees its layout space.
 */
fun View.makeGone() {
    visibility = View.GONE
}
