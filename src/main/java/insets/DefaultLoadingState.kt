package insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Window insets listener of the edge-to-edge screens. Kind 20 (the splash's content) pads the
 * view by the system bars, so its children stay clear of the status and navigation bars.
 */
class DefaultLoadingState(private val kind: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat = when (kind) {
        20 -> {
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            insets
        }
        else -> throw IllegalArgumentException("No insets handling of kind $kind")
    }
}
