/*
 * Plays back a recorded video taken from the navigation arguments and offers saving, a list of
 * other videos and a discard prompt. The PlaybackController is created on the first
 * getPlayerController call and reports back to this fragment through PlaybackListener. It loads
 * the path in initViews, pauses in onPause, resumes in onResume and is released in onDestroyView.
 * Save results, loading state and the video list reach the screen through collectors that receive
 * this fragment. The save view model is shared with the activity, while the preview view model is
 * keyed by the navigation filter id.
 */
package com.veltelix.pirates.team.dress.filter.ui.fragments.preview

import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.LifecycleHost
import app.dialog.ContentDialogFragment
import app.outfit2.SwitchProvider
import com.veltelix.pirates.team.dress.filter.R
import com.veltelix.pirates.team.dress.filter.data.model.ContentDialog
import com.veltelix.pirates.team.dress.filter.data.model.TimeRecord
import ui.binding.PlayerBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import player.PlaybackController
import player.PlaybackListener
import preview.PreviewFragmentArgs
import preview.FilterScrollListener
import preview.PreviewClickHandler
import preview.PreviewClickRouter
import preview.PreviewViewModel
import preview.LoadingVisibilityCollector
import preview.SaveStateCollector
import preview.VideoAdapter
import preview.VideoListCollector
import saving.SaveViewModel
import app.util.FragmentExtensions
import app.util.FragmentHelper
import app.util.collectInViewLifecycle
import app.util.showDialogSafely
import util.clickWithDebounce as setClickListener
import util.loadOrCloseAuto

class PreviewFragment : LifecycleHost<PlayerBinding>(), PlaybackListener {
    val viewModel: SaveViewModel by activityViewModel()
    val sharedViewModel: PreviewFragmentArgs by navArgs()
    /**
     * Read from the arguments once and reused for the metadata read, the initial load, the play
     * toggle and each resume.
     */
    val filePath: String by lazy { sharedViewModel.videoPath }
    val playerPathHolder: PlayerPathHolder by lazy {
        PlayerPathHolder(filePath)
    }
    /**
     * Kept as a Lazy object rather than a delegate so getPlayerController can reach it. The first
     * access calls requireContext and requireActivity, so it must happen while the fragment is
     * attached.
     */
    private val playerController: Lazy<PlaybackController> = lazy {
        PlaybackController(requireContext(), requireActivity()).also {
            it.setShowBufferingSpinner(true)
        }
    }

    private val previewViewModel: PreviewViewModel by viewModel {
        parametersOf(sharedViewModel.filterId)
    }
    /** The other videos' adapter, created on first use; VideoListCollector reads it. */
    val playlistAdapter: Lazy<VideoAdapter> = lazy { VideoAdapter(PreviewClickRouter(this, 0)) }
    /**
     * This delegates to the same Lazy, so resultAdapter and playlistAdapter are one instance,
     * created on whichever is read first.
     */
    private val resultAdapter: VideoAdapter by playlistAdapter

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): PlayerBinding = PlayerBinding.inflate(inflater, parent, false)

    override fun setupListeners() {
        // Back navigation
        FragmentExtensions.setNavigationClickListener(this, handler = { showDiscardPopup() })
        // Both the toolbar navigation and the system back press ask first; Discard finishes the
        // whole activity instead of popping a back stack entry.
        FragmentExtensions.addBackPressedCallback(this, onBackPressed = {
            showDiscardPopup()
        })

        getPlayerController().apply {
            // From here on, playback updates arrive in onPlaybackChanged and onPlaybackReset.
            playbackListener = this@PreviewFragment
        }
        // Playback button
        binding.actionButton.setClickListener {
            getPlayerController().togglePlayPause(filePath)
        }
        // Save: copies the recording into the app's folder; SaveStateCollector then goes on to sharing.
        binding.button.setClickListener { PreviewClickHandler(this, 1).invoke() }

        binding.playlist.addOnScrollListener(FilterScrollListener(this))
        binding.playlist.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // The cast requires the playlist to use a LinearLayoutManager. The position is -1
                // when no item is completely visible, for example with a single item taller than
                // the list, and that also shows the back-to-top button.
                val firstVisibleItem = (recyclerView.layoutManager as LinearLayoutManager)
                    .findFirstCompletelyVisibleItemPosition()
                if (firstVisibleItem != 0){
                    binding.backToTop.root.visibility = View.VISIBLE
                } else {
                    binding.backToTop.root.visibility = View.GONE
                }
            }
        })
    }

    /**
     * The discard popup: Cancel (PreviewClickHandler kind 0) keeps the preview, Discard (kind 7) leaves
     * after the full_back_save interstitial.
     */
    private fun showDiscardPopup() {
        val content = ContentDialog(R.string.discard_title, R.string.discard_message, R.string.cancel, R.string.discard)
        val dialogFragment = ContentDialogFragment().apply {
            negativeAction = { SwitchProvider(PreviewClickHandler(this@PreviewFragment, 0), 4)() }
            positiveAction = { SwitchProvider(PreviewClickHandler(this@PreviewFragment, 7), 5)() }
            arguments = Bundle().apply { putParcelable("content_dialog", content) }
        }
        FragmentExtensions.showDialogSafely(this, dialogFragment)
    }

    override fun onPlaybackReset() {
    }

    override fun onPlaybackChanged(position: Long, isPlaying: Boolean, isEnded: Boolean) {
        binding.controlButton.animateVisibility(position, isPlaying, isEnded)
    }

    override fun initViews() {
        val metadataRetriever = MediaMetadataRetriever()
        // The duration stays 0 when setDataSource throws, when the key is missing or when the
        // value is not numeric. The retriever is released in finally on every path.
        var duration = 0L
        try {
            metadataRetriever.setDataSource(filePath)
            val durationStr = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            duration = durationStr?.toLongOrNull() ?: 0L
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            metadataRetriever.release()
        }
        // Integer division drops the milliseconds, so 65400 ms becomes 65 seconds before
        // formatting.
        val strDuration  = TimeRecord.toTime((duration / 1000))
        FragmentHelper.logFragmentEvent(
            fragment = this,
            screenName = "osv_preview_result",
            parameters = mapOf("result_video_length" to strDuration)
        )

        // Steps run in this order: mark ready, create the player and hand it to playerView, attach
        // the controller to the frame, then load the path.
        getPlayerController().ready = true
        binding.playerView.apply {
            player = getPlayerController().createPlayer()
        }
        getPlayerController().attachToFrame(binding.playerFrame)
        getPlayerController().load(filePath)

        binding.playlist.apply {
            adapter = resultAdapter
            itemAnimator = DefaultItemAnimator()
        }
        // Show banner or native ad
        loadOrCloseAuto("banner_save", "native_save", binding.controlsRow, binding.nativeAd)

    }

    override fun observeData() {
        collectInViewLifecycle(viewModel.saveResult, SaveStateCollector(this))
        collectInViewLifecycle(viewModel.isLoading, LoadingVisibilityCollector(this))
        collectInViewLifecycle(previewViewModel.videos, VideoListCollector(this))
    }

    /**
     * Every caller goes through here, so the first call creates the controller.
     */
    fun getPlayerController(): PlaybackController = playerController.value

    override fun onDestroyView() {
        // The player is released before the base class tears down the view.
        getPlayerController().release()
        super.onDestroyView()
    }

    override fun onPause() {
        // Playback pauses before the base onPause runs.
        getPlayerController().pause()
        super.onPause()
    }

    override fun onResume() {
        // Resume is given the path again rather than relying on state the controller kept while
        // paused.
        getPlayerController().resume(filePath)
        super.onResume()
        FragmentExtensions.logScreenView(
            this,
            "DetailVideo_PreviewResult"
        )
    }
}
