/*
 * Runs one detail-screen action chosen by a kind code. Kinds 0 to 2 return the current video, its
 * path or a new player controller. Kinds 3 to 5 share the file, ask before deleting, and delete,
 * and each returns Unit. Kind 4 builds a confirmation dialog whose positive action wraps a new
 * DetailActions of kind 5, so the delete branch is reached from that dialog. Any kind not listed
 * falls to the delete branch.
 */
package app.video.save

import android.content.Intent
import android.os.Bundle
import androidx.core.content.FileProvider
import app.dialog.ContentDialogFragment
import adapter.ClickHandler
import app.filter.tasks.ProviderFactory
import app.util.FragmentExtensions
import app.util.FragmentHelper
import app.util.showDialogSafely
import app.util.ViewModelHelper
import com.veltelix.pirates.team.dress.filter.R
import com.veltelix.pirates.team.dress.filter.data.model.ContentDialog
import com.veltelix.pirates.team.dress.filter.ui.fragments.home.library.DetailLibraryFragment
import player.VideoPlayerController
import java.io.File

class DetailActions(
    val fragment: DetailLibraryFragment,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> fragment.videoViewModel.videoLocal
            1 -> fragment.videoTitle.path
            // A new controller is built on every call; nothing here keeps or reuses it.
            2 -> VideoPlayerController(fragment.requireContext())
            3 -> {
                val f = fragment
                FragmentHelper.logFragmentEvent(f, "click_share_my_video", null)
                val context = f.requireContext()
                // The stored video path is shared as the FileProvider's content Uri, which Android
                // grants the receiving app to read. The chooser makes the user pick the receiving
                // app every time.
                val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(f.videoPath))
                val intent = Intent("android.intent.action.SEND")
                    .setType("video/*")
                    .putExtra("android.intent.extra.STREAM", uri)
                context.startActivity(Intent.createChooser(intent, "Share"))
                Unit
            }
            4 -> {
                FragmentHelper.logFragmentEvent(fragment, "click_delete_my_video", null)
                val dialog = ContentDialog(
                    2132017641,
                    R.string.here_it_is__why_confused,
                    R.string.cancel,
                    R.string.delete
                )
                // The kind-5 action holds the same fragment, so the delete reads the fragment's
                // videoTitle at click time, not at dialog creation.
                val action = DetailActions(fragment, 5)
                val clickHandler = ClickHandler(1, action, fragment)
                val providerFactory = ProviderFactory(4)
                // The content model goes into the arguments Bundle under content_dialog, and the
                // two actions are set as properties on the dialog instance.
                val dialogFragment = ContentDialogFragment().apply {
                    positiveAction = clickHandler
                    negativeAction = { providerFactory() }
                    arguments = Bundle().apply {
                        putParcelable("content_dialog", dialog)
                    }
                }
                FragmentExtensions.showDialogSafely(fragment, dialogFragment)
                Unit
            }
            else -> {
                // The launch pairs DeleteVideoHandler, built from the view model, with the
                // suspending delete of the fragment's current videoTitle.
                FragmentHelper.logFragmentEvent(fragment, "click_delete_button_popup", null)
                val viewModel = fragment.viewModel
                val videoLocal = fragment.videoTitle
                ViewModelHelper.launchCatching(
                    viewModel,
                    DeleteVideoHandler(viewModel),
                    DeleteVideoSuspend(videoLocal, viewModel)
                )
                Unit
            }
        }
    }
}
