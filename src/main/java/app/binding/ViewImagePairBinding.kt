package app.binding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding

/** View binding of view_image_pair: the left and right card of one falling image pair. */
class ViewImagePairBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val cardLeft: FrameLayout,
    @JvmField val cardRight: FrameLayout,
    @JvmField val ivPairLeft: AppCompatImageView,
    @JvmField val ivPairRight: AppCompatImageView,
) : ViewBinding {
    override fun getRoot(): View = root
}
