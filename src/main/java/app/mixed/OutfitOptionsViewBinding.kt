/*
 * Exposes each view of one outfit options layout as a public field, so callers reach them without
 * lookups; the class adds no behaviour beyond holding them.
 */
package app.mixed

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding

/** View binding of outfit_options_view: the two looks to choose from and the item slots. */
class OutfitOptionsViewBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val loading: Group,
    @JvmField val outfitTop: ImageView,
    @JvmField val outfitBottom: ImageView,
    @JvmField val outfitOptionContainer: LinearLayout,
    @JvmField val outfitDressA: ImageView,
    @JvmField val outfitDressB: ImageView,
    @JvmField val outfitDressC: ImageView,
    @JvmField val outfitDressD: ImageView,
    @JvmField val outfitDressHead: ImageView,
    @JvmField val outfitDressFoot: ImageView,
    @JvmField val outfitDressTop: ImageView,
    @JvmField val outfitDressBottom: ImageView,
    @JvmField val outfitDressLeg: ImageView,
    @JvmField val outfitDressContainer: ImageView,
) : ViewBinding {
    /**
     * Returns the root field itself, so code written against ViewBinding gets the same top-level
     * layout as code reading root directly.
     */
    override fun getRoot(): View = root
}
