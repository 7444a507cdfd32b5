/*
 * Builds one falling card for an image pair. init inflates view_image_pair into this layout and
 * resolves its four child views into a ViewImagePairBinding, failing at construction if any is
 * absent. setCalculations then loads the pair's left and right images into the two image views.
 */
package filter.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ViewImagePairBinding
import app.util.loadImage
import com.veltelix.pirates.team.dress.filter.R
import com.veltelix.pirates.team.dress.filter.data.model.filter.ImagePair
import androidx.viewbinding.ViewBindings

class ImagePairView(context: Context) : ConstraintLayout(context, null, 0) {

    val binding: ViewImagePairBinding

    init {
        // Inflating with attachToRoot false and then calling addView attaches the inflated root
        // exactly once.
        val view = LayoutInflater.from(context).inflate(R.layout.view_image_pair, this, false)
        addView(view)
        // Resolve every required child view; the first missing one is reported by its resource name
        binding = run {
            // missingId always holds the ID being looked up, so when a lookup returns null the
            // error names that view; the checks are nested, so the first null skips the rest.
            var missingId = 2131361982
            val layout = ViewBindings.findChildViewById(view, 2131361982) as FrameLayout?
            if (layout != null) {
                missingId = 2131361983
                val layout1 = ViewBindings.findChildViewById(view, 2131361983) as FrameLayout?
                if (layout1 != null) {
                    missingId = 2131362406
                    val image = ViewBindings.findChildViewById(view, 2131362406) as AppCompatImageView?
                    if (image != null) {
                        missingId = 2131362416
                        val image1 = ViewBindings.findChildViewById(view, 2131362416) as AppCompatImageView?
                        if (image1 != null) {
                            // Reached only when all four lookups succeed; the binding leaves run
                            // here.
                            return@run ViewImagePairBinding(view as ConstraintLayout, layout, layout1, image, image1)
                        }
                    }
                }
            }
            // Reached only after a failed lookup; the throw aborts construction of the
            // ImagePairView.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
    }

    /**
     * Left image goes into the left card and right image into the right one.
     */
    fun setCalculations(pair: ImagePair) {
        binding.ivPairLeft.loadImage(pair.left)
        binding.ivPairRight.loadImage(pair.right)
    }
}
