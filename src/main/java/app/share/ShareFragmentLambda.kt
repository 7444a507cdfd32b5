package app.share

import app.util.makeGone
import com.veltelix.pirates.team.dress.filter.ui.fragments.share.ShareFragment
import ui.binding.ShareFragmentBinding
import unnamed.ShareViewModelFactory

/** Lazy initializers and callbacks of [ShareFragment], selected by [kind]. */
class ShareFragmentLambda(private val fragment: ShareFragment, private val kind: Int) : () -> Any {
    /**
     * Kind 0 builds the view-model factory and kind 1 reads the video path; any other kind hides
     * the overlay and starts playback.
     */
    override fun invoke(): Any = when (kind) {
        0 -> ShareViewModelFactory(fragment.requireContext())
        1 -> fragment.viewModel.value.videoPath
        else -> { makeGone((fragment.binding!! as ShareFragmentBinding).overlay); fragment.playerController.play(fragment.videoUrl.value); Unit }
    }
}
