/*
 * Holds the outfit detail layout's outer ConstraintLayout and its five image views, and exposes
 * that layout to ViewBinding as the root.
 */
package app.binding

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** View binding of outfit_detail_view: one image per dress section. */
class OutfitDetailViewBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val bags: ImageView,
    @JvmField val img: ImageView,
    @JvmField val ivBack: ImageView,
    @JvmField val shoe: ImageView,
    @JvmField val top: ImageView,
) : ViewBinding {
    /**
     * Code that sees only ViewBinding gets the outer ConstraintLayout, which holds all five
     * images.
     */
    override fun getRoot(): View = root
}
