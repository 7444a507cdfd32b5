/*
 * Shows one reel page: a video preview with its credit, caption, hashtag and heart count, plus an
 * action button that starts the try-out of this reel's filter. The video comes from the navigation
 * args and is read once. Playback goes through a PlayerHelper that is built on first use. bindData
 * creates its player, hands it to the PlayerView and starts the URL, and the lifecycle callbacks
 * pause, resume and release that same helper. The view model drives two things: a paused flag that
 * shows the control button, and a flag flow whose values are passed to DispatchTask.
 */
package com.veltelix.pirates.team.dress.filter.ui.fragments.reels

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import app.base.LifecycleHost
import app.filter.tasks.DispatchTask
import com.veltelix.pirates.team.dress.filter.R
import com.veltelix.pirates.team.dress.filter.data.model.Video
import com.veltelix.pirates.team.dress.filter.ui.widget.ControlButtonView
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import databinding.ReelItemBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.reels.ReelItemFragmentArgs
import app.reels.ReelItemSupplier
import unnamed.PlayerHelper
import app.util.collectInLifecycle
import app.util.collectInViewLifecycle
import app.util.logFragmentEvent
import util.clickWithDebounce as safeClick
import viewmodel.ReelItemViewModel

class ReelItemFragment : LifecycleHost<ReelItemBinding>() {
    val viewModel: ReelItemViewModel by viewModel()
    val args: ReelItemFragmentArgs by navArgs()
    /**
     * Read once from the args, so bindData and onResume both load the same video URL through
     * getVideo.
     */
    val videoLazy: Video by lazy { args.video }
    val playerLazy: PlayerHelper by lazy {
        // It needs requireContext and viewLifecycleOwner, so it must first be reached while the
        // view exists; every later call gets this same instance.
        PlayerHelper(requireContext(), viewLifecycleOwner.lifecycle)
    }

    override fun setupInsets() {
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val view = inflater.inflate(2131558576, parent, false)
        // missingId always holds the id being looked up, so when a lookup returns null and the run
        // block is left early, the error below names that view.
        var missingId = 2131361967
        run {
            val controlButton = ViewBindings.findChildViewById(view, missingId) as ControlButtonView? ?: return@run
            missingId = 2131361958
            val actionButton = ViewBindings.findChildViewById(view, missingId) as MaterialButton? ?: return@run
            val root = view as ConstraintLayout
            missingId = 2131362362
            // These views are only checked for presence; they are not kept in the binding.
            ViewBindings.findChildViewById(view, missingId) as ImageView? ?: return@run
            missingId = 2131362371
            ViewBindings.findChildViewById(view, missingId) as ImageView? ?: return@run
            missingId = 2131362457
            ViewBindings.findChildViewById(view, missingId) as LinearLayout? ?: return@run
            missingId = 2131362859
            val progressBar = ViewBindings.findChildViewById(view, missingId) as ProgressBar? ?: return@run
            missingId = 2131363069
            val captionText = ViewBindings.findChildViewById(view, missingId) as MaterialTextView? ?: return@run
            missingId = 2131363072
            val creditText = ViewBindings.findChildViewById(view, missingId) as MaterialTextView? ?: return@run
            missingId = 2131363075
            val hashtagText = ViewBindings.findChildViewById(view, missingId) as MaterialTextView? ?: return@run
            missingId = 2131363076
            val heartText = ViewBindings.findChildViewById(view, missingId) as MaterialTextView? ?: return@run
            missingId = 2131363111
            val playerView = ViewBindings.findChildViewById(view, missingId) as PlayerView? ?: return@run
            missingId = 2131363118
            val viewOverlay = ViewBindings.findChildViewById(view, missingId) as View? ?: return@run
            // A return from inside run leaves inflateBinding itself, so the throw below runs only
            // when some lookup failed.
            return ReelItemBinding(
                root,
                controlButton,
                actionButton,
                progressBar,
                captionText,
                creditText,
                hashtagText,
                heartText,
                playerView,
                viewOverlay
            )
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupListeners() {
        playerLazy.apply {
            // The progress bar is visible exactly while the helper reports loading.
            listener = { isLoading: Boolean ->
                binding.progressBar.isVisible = isLoading
            }
        }
        // The action button is the page's try now (ReelItemSupplier kind 0).
        binding.actionButton.safeClick {
            ReelItemSupplier(this, 0).invoke()
        }
    }

    override fun bindData() {
        // The preview event is keyed by the video's filterId, not by its URL.
        logFragmentEvent(
            "osv_preview_random",
            mapOf(
                "video_id" to getVideo().filterId
            )
        )

        val item = getVideo()
        binding.creditText.text = item.credit
        binding.captionText.text = item.caption
        binding.hashtagText.text = item.hashtag
        // The heart count is formatted into the label_heart string rather than shown raw.
        binding.heartText.text = getString(R.string.label_heart, item.heart)

        val player = getPlayerHelper().apply {
            autoPlay = false
        }
        // The new player is set on the PlayerView first, because the resolution cap below reads it
        // back from there.
        player.createPlayer().also {
            binding.playerView.player = it
        }

        // Cap the preview video resolution
        (binding.playerView.player as ExoPlayer?)?.let { exoPlayer ->
            exoPlayer.trackSelectionParameters
                ?.buildUpon()
                ?.setMaxVideoSize(1024, 768)
                ?.build()
                ?.let { exoPlayer.trackSelectionParameters = it }
        }

        getPlayerHelper().attachTo(binding.root)

        // Playback of the video's URL starts here, after the player is attached to the root.
        getPlayerHelper().play(item.videoUrl())
    }

    override fun observeState() {
        // Each emitted paused flag shows or hides the control button.
        collectInLifecycle(viewModel.state) { isPaused ->
            binding.controlButton.isVisible = isPaused
        }
        // A "try now" that went through opens the guideline when it is due, else the camera on this
        // reel's filter. Heard while the view lives: the page's view is made again on the way back
        // from the guideline, and a second collector would open the camera twice.
        collectInViewLifecycle(viewModel.flagFlow) { showGuideline ->
            DispatchTask(showGuideline, this).run()
        }
    }

    fun getPlayerHelper(): PlayerHelper {
        return playerLazy
    }

    fun getVideo(): Video {
        return videoLazy
    }

    override fun onDestroyView() {
        // The player is released before super, while the view it is attached to still exists.
        getPlayerHelper().release()
        super.onDestroyView()
    }

    override fun onPause() {
        getPlayerHelper().pause()
        super.onPause()
    }

    override fun onResume() {
        // The URL is passed again on resume, so the helper is given the same video each time the
        // page returns.
        getPlayerHelper().resume(getVideo().videoUrl())
        super.onResume()
    }
}
