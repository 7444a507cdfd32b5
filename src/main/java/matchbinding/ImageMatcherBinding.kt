package matchbinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding

/**
 * Views of the image matcher layout, filled by the camera screen that inflates it and handed to the
 * matcher view (filter.ui.FilterCardView), which reads them by these names.
 */
class ImageMatcherBinding : ViewBinding {
    lateinit var rootLayout: ConstraintLayout
    /** Where the falling image pairs are added. */
    lateinit var frameContainer: FrameLayout
    lateinit var cameraImage: ImageView
    /** Shown while the pairs fall. */
    lateinit var imageGroup: Group
    lateinit var divider: View
    /** Collects the chosen result images; moves to the chosen side. */
    lateinit var previewContainer: FrameLayout
    lateinit var previewImage: ImageView
    /** Shown once the round ends. */
    lateinit var resultGroup: Group
    lateinit var titleText: TextView
    lateinit var resultImage: ImageView
    /** Tap areas of the left and right side. */
    lateinit var leftLine: View
    lateinit var rightLine: View

    override fun getRoot(): View = rootLayout

}
