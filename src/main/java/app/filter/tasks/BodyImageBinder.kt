/*
 * Works as a position-and-image-view callback that shows one image from the keyboard config's body
 * list, scaled to fit, as the sole child of the panel's left layout.
 */
package app.filter.tasks

import android.widget.FrameLayout
import android.widget.ImageView
import app.util.ImageLoader
import com.veltelix.pirates.team.dress.filter.data.model.FilterConfig
import com.veltelix.pirates.team.dress.filter.ui.widget.CurvedImageListView

class BodyImageBinder(private val config: FilterConfig.DTIKeyboard, private val imageList: CurvedImageListView, private val binding: KeyboardPanel) : (Int, ImageView) -> Unit {

    override fun invoke(p1: Int, p2: ImageView) {
        config.body.size
        // Reads one slot ahead of the given position, so p1 = 0 loads body[1]; body needs at least
        // p1 + 2 entries and that entry must be a String, otherwise the lookup or the cast throws.
        val index = p1 + 1
        (config.body[index] as String).also { path ->
            val view = ImageView(imageList.getContext())
            view.layoutParams =
                FrameLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT
                )
            view.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER)
            ImageLoader.load(view, path)
            binding.binding.layoutLeft.apply {
                removeAllViews()
                addView(view)
            }
        }
    }
}
