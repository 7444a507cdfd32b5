/*
 * Routes a click to a screen according to the integer type fixed at construction. Type 0 treats
 * the argument as a Video tapped in the preview list. Types 1 to 6 forward a View to a
 * ShareFragment, 7 to 11 to a ShareDialog, and any other value to a CameraFragment. The fragment
 * is held as Any and cast at call time, so each type must be paired with its matching fragment
 * class or the cast throws ClassCastException.
 */
package preview

import app.util.showInterstitialThen
import com.veltelix.pirates.team.dress.filter.data.model.Video
import com.veltelix.pirates.team.dress.filter.ui.dialog.ShareDialog
import com.veltelix.pirates.team.dress.filter.ui.fragments.camera.CameraFragment
import com.veltelix.pirates.team.dress.filter.ui.fragments.preview.PreviewFragment
import com.veltelix.pirates.team.dress.filter.ui.fragments.share.ShareFragment
import app.dispatch4.DispatchRunnable
import android.view.View
import app.util.FragmentHelper
import app.util.FragmentExtensions

class PreviewClickRouter(
    private val fragment: Any,
    private val type: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                // Preview click on video item.
                val item = p1 as Video
                val previewFragment = fragment as PreviewFragment
                // p1 is already smart-cast to Video by the cast above, so filterId comes from the
                // tapped item.
                val filterType = p1.filterId
                FragmentHelper.logFragmentEvent(previewFragment, "click_choose_other_filter_preview_result", hashMapOf("filter_types" to filterType))
                previewFragment.showInterstitialThen("full_recommend", DispatchRunnable(21, previewFragment, item))
            }
            1, 2, 3, 4, 5, 6 -> {
                // Share fragment clicks.
                (fragment as ShareFragment).onClick(p1 as View)
            }
            7, 8, 9, 10, 11 -> {
                // Share dialog clicks.
                (fragment as ShareDialog).onClick(p1 as View)
            }
            else -> {
                // Camera fragment clicks.
                (fragment as CameraFragment).onClick(p1 as View)
            }
        }
    }
}
