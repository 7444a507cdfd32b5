package app.reels

import androidx.lifecycle.viewModelScope
import app.dispatch4.TaskRunnable
import app.util.hasAllPermissions
import app.util.logFragmentEvent
import app.util.requestPermissions
import com.veltelix.pirates.team.dress.filter.ui.fragments.reels.ReelItemFragment
import kotlinx.coroutines.launch
import unnamed.ReelItemHelper

// kind 0: handles the "try now" click
// kind 1: returns the video from the fragment arguments
// other kinds: creates a ReelItemHelper for the fragment's context
class ReelItemSupplier(private val fragment: ReelItemFragment, private val kind: Int) :
    () -> Any {

    override operator fun invoke(): Any {
        val r = fragment
        return when (kind) {
            // The click is logged before the permission check, so it is recorded whether or not
            // permissions are granted.
            0 -> {
                val videoId = r.getVideo().filterId
                r.logFragmentEvent("click_try_now", hashMapOf("video_id" to videoId))
                // With permissions, the view model handles the click in its own scope. Without
                // them, permissions are requested with a TaskRunnable tied to this fragment.
                if (r.hasAllPermissions()) {
                    val viewModel = r.viewModel
                    viewModel.viewModelScope.launch {
                        viewModel.onTryNowClicked()
                    }
                } else {
                    r.requestPermissions(
                        TaskRunnable(r, 17))
                }
                Unit
            }
            1 -> r.args.video
            else -> {
                ReelItemHelper.Companion
                val context = r.requireContext()
                ReelItemHelper(context)
            }
        }
    }
}
