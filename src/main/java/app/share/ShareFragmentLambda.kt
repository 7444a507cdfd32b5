package app.share

import app.util.makeGone
import com.veltelix.pirates.team.dress.filter.ui.fragments.share.ShareFragment
import player.VideoPlayerController
import ui.binding.ShareBinding

/** Lazy initializers and callbacks of [ShareFragment], selected by [kind]. */
class ShareFragmentLambda(private val fragment: ShareFragment, private val kind: Int) : () -> Any {
    /**
     * Kind 0 builds the player controller and kind 1 reads the video path; any other kind hides
     * the preview and starts playback.
     */
    override fun invoke(): Any = when (kind) {
        0 -> VideoPlayerController(fragment.requireContext())
        1 -> fragment.args.videoPath
        else -> { (fragment.binding!! as ShareBinding).ivPreview.makeGone(); fragment.playerController.resume(fragment.videoUrl); Unit }
    }
}
