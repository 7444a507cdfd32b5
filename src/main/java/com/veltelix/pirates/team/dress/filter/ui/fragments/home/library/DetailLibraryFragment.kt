/*
 * Plays one saved video passed in through navigation arguments, with back, share and delete
 * actions. The fragment owns a VideoPlayerController and registers itself as its
 * PlayerProgressListener, so progress and loading reports arrive at updatePlayback and
 * hideLoading. setupViews attaches the player to the PlayerView and the card, then prepares the
 * video path. onResume, onPause and onDestroyView pass resume, pause and release to the same
 * controller, each before the base class call. Insets pad the toolbar's top by the system bars'
 * height.
 */
package com.veltelix.pirates.team.dress.filter.ui.fragments.home.library

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.media3.ui.PlayerView
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import app.base.LifecycleHost
import com.veltelix.pirates.team.dress.filter.R
import com.veltelix.pirates.team.dress.filter.ui.widget.ControlButtonView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import databinding.VideoDetailBinding
import util.click
import app.util.collectInViewLifecycle
import app.util.handleBackPress
import app.util.logFragmentEvent
import app.util.logScreenView
import app.util.makeGone
import app.util.addBackPressedCallback
import app.video.save.DetailActions
import app.video.save.DetailLibraryFragmentArgs
import library.LibraryViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import player.PlayerProgressListener
import player.VideoPlayerController

class DetailLibraryFragment : LifecycleHost<VideoDetailBinding>(), PlayerProgressListener {

    /**
     * Filled from the "videoLocal" bundle key set by RecordedFragment. The keys must match
     * the argument names.
     */
    val videoViewModel by navArgs<DetailLibraryFragmentArgs>()
    /**
     * The videoLocal argument, resolved on first access once the fragment has its arguments;
     * videoPath reads its path the same way and is what the controller prepares and resumes.
     */
    val videoTitle by lazy { videoViewModel.videoLocal }
    val videoPath by lazy { videoTitle.path }

    /**
     * Created on first use, because requireContext needs an attached fragment. One instance lives
     * as long as the fragment, so after onDestroyView releases it, a recreated view reuses it and
     * setupViews calls initPlayer again.
     */
    private val playerController by lazy { VideoPlayerController(requireContext()) }

    override fun setupInsets() {
        // Only the toolbar receives this listener, and the insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.toolbar) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(top = systemBars.top)
            insets
        }
    }

    /**
     * Resolved through Koin; in this fragment only its detailState is collected.
     */
    val viewModel: LibraryViewModel by viewModel()

    /**
     * Builds VideoDetailBinding only when all eight children are found; the root must be a
     * ConstraintLayout or the cast throws.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(2131558568, container, false)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var id = 2131361962
        val iconButton = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131361962) as AppCompatImageView?
        if (iconButton != null) {
            id = 2131361954
            val controlButton = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131361954) as ControlButtonView?
            if (controlButton != null) {
                id = 2131361970
                val btnBack = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131361970) as MaterialButton?
                if (btnBack != null) {
                    id = 2131362036
                    val cardPlayer = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362036) as MaterialCardView?
                    if (cardPlayer != null) {
                        id = 2131362859
                        val progressBar = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362859) as ProgressBar?
                        if (progressBar != null) {
                            id = 2131363049
                            val toolbar = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363049) as MaterialToolbar?
                            if (toolbar != null) {
                                id = 2131363111
                                val exo = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363111) as PlayerView?
                                if (exo != null) {
                                    id = 2131363118
                                    val viewBlack = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, 2131363118)
                                    if (viewBlack != null) {
                                        return VideoDetailBinding(
                                            view as ConstraintLayout, iconButton, controlButton, btnBack,
                                            cardPlayer, progressBar, toolbar, exo, viewBlack
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Passes the position in milliseconds and the playing and buffering flags straight to the
     * control button, leaving the animation to animateVisibility.
     */
    override fun updatePlayback(currentMs: Long, playing: Boolean, buffering: Boolean) {
        with(binding!!) {
            controlButton.animateVisibility(currentMs, playing, buffering)
        }
    }

    /**
     * Removes both the spinner and the black cover so the video underneath shows.
     */
    override fun hideLoading() {
        binding!!.progressBar.makeGone()
        binding!!.viewBlack.makeGone()
    }

    /**
     * The system back press and the back button each pop this destination from the navigation
     * stack of the root view's controller.
     */
    override fun setupListeners() {
        handleBackPress {
            binding!!.root.findNavController().popBackStack()
        }
        addBackPressedCallback {
            binding!!.root.findNavController().popBackStack()
        }
        playerController.progressListener = this
        binding!!.btnBack.click {
            binding!!.root.findNavController().popBackStack()
        }
        // Tapping the icon calls initPlayer again on the same controller.
        binding!!.iconButton.click {
            playerController.initPlayer()
        }
        // Share (kind 3) sends the video through a chooser; delete (kind 4) asks before it deletes.
        requireView().findViewById<View>(R.id.btn_share)!!.click { DetailActions(this, 3)() }
        requireView().findViewById<View>(R.id.btn_delete)!!.click { DetailActions(this, 4)() }
    }

    override fun setupViews() {
        // The event is logged each time the view is set up, not once per fragment.
        logFragmentEvent("osv_detailed_my_video", null)
        with(binding!!) {
            playerController.apply {
                // The flag is set first, so it is already true when initPlayer and prepare run.
                isUiRenderPlayer = true
            }

            // initPlayer's result becomes the PlayerView's player, so rendering goes through the
            // controller's player.
            exo.player = playerController.initPlayer()

            playerController.bindContainer(cardPlayer)

            // Prepares the path from the navigation argument; onResume later resumes the same
            // path.
            playerController.prepare(videoPath)
        }
    }

    override fun observeUiState() {
        collectInViewLifecycle(viewModel.detailState) {

        }
    }

    /**
     * Resume runs before super and the screen-view log; pause and release below also run before
     * their base calls, while the views still exist.
     */
    override fun onResume() {
        playerController.resume(videoPath)
        super.onResume()
        logScreenView("MyVideo_DetailVideo")
    }

    override fun onPause() {
        playerController.pause()
        super.onPause()
    }

    override fun onDestroyView() {
        playerController.release()
        super.onDestroyView()
    }


}
