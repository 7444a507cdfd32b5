package app.binding

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of view_outfit_dress: the dress look's section frames and its jacket toggle. OutfitView
 * names the frames by their sections, OutfitLayerTask by their ids.
 */
class ViewOutfitDressBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val frameAccessories: ImageView,
    @JvmField val frameDress: ImageView,
    @JvmField val frameEarrings: ImageView,
    @JvmField val frameJacket: ImageView,
    @JvmField val frameNecklace: ImageView,
    @JvmField val frameShoes: ImageView,
    @JvmField val viewToggleJacket: ImageView,
) : ViewBinding {
    val accessories get() = frameAccessories
    val dresses get() = frameDress
    val earrings get() = frameEarrings
    val jacket get() = frameJacket
    val necklaces get() = frameNecklace
    val shoes get() = frameShoes
    val jacketToggle get() = viewToggleJacket

    override fun getRoot(): View = root
}
