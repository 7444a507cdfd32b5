// Stand in for CardView's package-private rounded background drawable and its padding helper (not public in
// the served androidx.cardview), as SettingsCardFactory's card padding update reads them.
package cardshape

import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import kotlin.math.cos

abstract class RoundRectDrawable : Drawable() {
    @JvmField var radius = 0f
    @JvmField var padding = 0f
    @JvmField var useCompatPadding = false
    @JvmField var preventCornerOverlap = false

    /** The area the card's shape fills: its bounds, inset by the shadow padding when compat padding is on. */
    @JvmField val shape = RectF()

    fun updateBounds(bounds: Rect?) {
        shape.set(bounds ?: getBounds())
        if (useCompatPadding) {
            shape.inset(
                RoundRectHelper.horizontalPadding(padding, radius, preventCornerOverlap),
                RoundRectHelper.verticalPadding(padding, radius, preventCornerOverlap),
            )
        }
    }
}

object RoundRectHelper {
    /** The part of a corner's radius that falls outside the content when corners must not overlap it. */
    private fun cornerInset(radius: Float, preventCornerOverlap: Boolean): Float =
        if (preventCornerOverlap) ((1 - cos(Math.toRadians(45.0))) * radius).toFloat() else 0f

    @JvmStatic
    fun horizontalPadding(padding: Float, radius: Float, preventCornerOverlap: Boolean): Float =
        padding + cornerInset(radius, preventCornerOverlap)

    /** A shadow falls below the card, so the vertical padding is half again as large. */
    @JvmStatic
    fun verticalPadding(padding: Float, radius: Float, preventCornerOverlap: Boolean): Float =
        padding * 1.5f + cornerInset(radius, preventCornerOverlap)
}
