package app.mixed

import android.view.View
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

/**
 * The row bindings that share one shape, a root view and three child views, told apart by [kind]:
 * 20 an outfit overlay (state view, dress and shirt thumbnails), 21 a filter row (the card that
 * draws the selection stroke, the thumbnail and the name), 22 a ranking row (image and two texts).
 * Each kind reads its views under its own names.
 */
class ComponentHolder2(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = first as View

    val owner: View get() = root
    val state: View get() = second as View
    val helper: View get() = third as View
    val pending: View get() = fourth as View

    // Kind 21, the filter row.
    val stroke: MaterialCardView get() = second as MaterialCardView
    val filtedImg: ShapeableImageView get() = third as ShapeableImageView
    val name: MaterialTextView get() = fourth as MaterialTextView
}
