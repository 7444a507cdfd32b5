/*
 * Shows a finished video from the path in the navigation arguments, plays it through a
 * VideoPlayerController and shares it to other apps as a FileProvider content uri. inflateBinding
 * builds the ShareBinding, and setupViews starts the player, loads a thumbnail from the same path
 * and requests ads. As this fragment's PlayerProgressListener, the controller reports back through
 * updatePlayback and hideLoading. The lifecycle methods drive the player: onResume resumes it with
 * the path, onPause pauses it and onDestroyView releases it. Leaving through the toolbar or the
 * back button first posts a needRefreshDownloaded fragment result with isRefresh true, then pops
 * the back stack.
 */
package com.veltelix.pirates.team.dress.filter.ui.fragments.share

import app.share.ShareFragmentArgs
import android.content.Intent
import java.io.File
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.media3.ui.PlayerView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.veltelix.ads.NativeAdView
import com.veltelix.pirates.team.dress.filter.ui.widget.ControlButtonView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import androidx.viewbinding.ViewBinding
import app.base.LifecycleHost
import ui.binding.ShareBinding
import app.util.addBackPressedCallback
import util.click
import util.click as clickWithOnClick
import app.util.makeGone as gone
import app.util.loadThumbnail
import app.util.logScreenView
import app.util.setNavigationClickListener
import app.util.showInterstitialThen as showInterstitialAd
import util.loadOrCloseAuto as showNativeAd
import app.util.logFragmentEvent as trackEventNative
import player.PlayerProgressListener
import player.VideoPlayerController

class ShareFragment : LifecycleHost<ShareBinding>(), View.OnClickListener,
    PlayerProgressListener {

    /**
     * Built on first use with requireContext, so it must not be touched before the fragment is
     * attached; the lazy keeps one controller for the fragment's whole life, and initVideo asks it
     * for a player again with each new view.
     */
    val playerController: VideoPlayerController by lazy {
        VideoPlayerController(requireContext())
    }
    /**
     * navArgs reads the fragment's arguments on first access and throws if there are none.
     */
    val args by navArgs<ShareFragmentArgs>()

    /**
     * Read once from the navigation args and cached. The same path is the playback source, the
     * thumbnail source and the file of the shared stream uri.
     */
    val videoUrl: String by lazy {
        args.videoPath
    }

    // Binds the required child views; the first missing one is reported by its resource name.
    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        // Every lookup sets id first, so a fall-through leaves the missing view's id. Four image
        // views, the toolbar and a text view are required but not stored in the binding.
        val view = inflater.inflate(2131558591, group, false)
        var id = 2131361921
        val layoutBanner = androidx.viewbinding.ViewBindings.findChildViewById<LinearLayout>(view, 2131361921)
        if (layoutBanner != null) {
            id = 2131361950
            val btnAllChallenge = androidx.viewbinding.ViewBindings.findChildViewById<MaterialButton>(view, 2131361950)
            if (btnAllChallenge != null) {
                id = 2131361967
                val controlButton = androidx.viewbinding.ViewBindings.findChildViewById<ControlButtonView>(view, 2131361967)
                if (controlButton != null) {
                    id = 2131362358
                    if (androidx.viewbinding.ViewBindings.findChildViewById<ImageView>(view, 2131362358) != null) {
                        id = 2131362363
                        if (androidx.viewbinding.ViewBindings.findChildViewById<ImageView>(view, 2131362363) != null) {
                            id = 2131362369
                            if (androidx.viewbinding.ViewBindings.findChildViewById<ImageView>(view, 2131362369) != null) {
                                id = 2131362371
                                val ivPreview = androidx.viewbinding.ViewBindings.findChildViewById<ImageView>(view, 2131362371)
                                if (ivPreview != null) {
                                    id = 2131362376
                                    if (androidx.viewbinding.ViewBindings.findChildViewById<ImageView>(view, 2131362376) != null) {
                                        id = 2131362455
                                        val layoutFacebook = androidx.viewbinding.ViewBindings.findChildViewById<LinearLayout>(view, 2131362455)
                                        if (layoutFacebook != null) {
                                            id = 2131362458
                                            val layoutInstagram = androidx.viewbinding.ViewBindings.findChildViewById<LinearLayout>(view, 2131362458)
                                            if (layoutInstagram != null) {
                                                id = 2131362460
                                                val layoutShareOther = androidx.viewbinding.ViewBindings.findChildViewById<LinearLayout>(view, 2131362460)
                                                if (layoutShareOther != null) {
                                                    id = 2131362463
                                                    val layoutExtra = androidx.viewbinding.ViewBindings.findChildViewById<LinearLayout>(view, 2131362463)
                                                    if (layoutExtra != null) {
                                                        id = 2131362464
                                                        val layoutTiktok = androidx.viewbinding.ViewBindings.findChildViewById<LinearLayout>(view, 2131362464)
                                                        if (layoutTiktok != null) {
                                                            id = 2131362483
                                                            val cardPlayer = androidx.viewbinding.ViewBindings.findChildViewById<MaterialCardView>(view, 2131362483)
                                                            if (cardPlayer != null) {
                                                                id = 2131362736
                                                                val nativeAdView = androidx.viewbinding.ViewBindings.findChildViewById<NativeAdView>(view, 2131362736)
                                                                if (nativeAdView != null) {
                                                                    id = 2131362859
                                                                    val progressBar = androidx.viewbinding.ViewBindings.findChildViewById<ProgressBar>(view, 2131362859)
                                                                    if (progressBar != null) {
                                                                        id = 2131363049
                                                                        if (androidx.viewbinding.ViewBindings.findChildViewById<MaterialToolbar>(view, 2131363049) != null) {
                                                                            id = 2131363081
                                                                            if (androidx.viewbinding.ViewBindings.findChildViewById<MaterialTextView>(view, 2131363081) != null) {
                                                                                id = 2131363111
                                                                                val playerView = androidx.viewbinding.ViewBindings.findChildViewById<PlayerView>(view, 2131363111)
                                                                                if (playerView != null) {
                                                                                    // The root cast needs the layout's root to be a
                                                                                    // ConstraintLayout; otherwise it throws
                                                                                    // ClassCastException.
                                                                                    return ShareBinding(
                                                                                        view as ConstraintLayout,
                                                                                        layoutBanner,
                                                                                        btnAllChallenge,
                                                                                        controlButton,
                                                                                        ivPreview,
                                                                                        layoutFacebook,
                                                                                        layoutInstagram,
                                                                                        layoutShareOther,
                                                                                        layoutExtra,
                                                                                        layoutTiktok,
                                                                                        cardPlayer,
                                                                                        nativeAdView,
                                                                                        progressBar,
                                                                                        playerView
                                                                                    )
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; the message carries the resource's full name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Player callback: passes the duration, target visibility and soft flag unchanged to the
     * control button's animation.
     */
    override fun updatePlayback(duration: Long, isVisible: Boolean, soft: Boolean) {
        binding!!.controlButton.animateVisibility(duration, isVisible, soft)
    }

    /**
     * Player callback at the end of loading: hides the spinner and the thumbnail preview, and a
     * gone preview no longer receives the click handler set in setupListeners.
     */
    override fun hideLoading() {
        binding!!.progressBar.gone()
        binding!!.ivPreview.gone()
    }

    override fun setupListeners() {
        // Toolbar navigation and back press do the same two steps in the same order. They set the
        // result on the parent fragment manager before popping, so the result is posted before
        // this screen leaves the stack.
        setNavigationClickListener {
            val bundle = bundleOf("isRefresh" to true)
            parentFragmentManager.setFragmentResult("needRefreshDownloaded", bundle)
            findNavController().popBackStack()
        }
        addBackPressedCallback {
            val bundle = bundleOf("isRefresh" to true)
            parentFragmentManager.setFragmentResult("needRefreshDownloaded", bundle)
            findNavController().popBackStack()
        }
        // All six share controls go to onClick through the click helper, and onClick then matches
        // on the view id.
        binding!!.btnAllChallenge.clickWithOnClick(::onClick)
        binding!!.layoutExtra.clickWithOnClick(::onClick)
        binding!!.layoutShareOther.clickWithOnClick(::onClick)
        binding!!.layoutTiktok.clickWithOnClick(::onClick)
        binding!!.layoutInstagram.clickWithOnClick(::onClick)
        binding!!.layoutFacebook.clickWithOnClick(::onClick)
        // Tapping the preview leaves the screen only when the arguments mark this as not a share
        // flow; with isShare true the tap does nothing.
        binding!!.ivPreview.click {
            val shouldShare = args.isShare
            if (!shouldShare) findNavController().popBackStack()
        }

        // Registers this fragment to receive updatePlayback and hideLoading from the controller.
        playerController.progressListener = this
    }

    override fun setupViews() {
        // Logs the result event, starts the player, and fills the banner and native ad slots for
        // the share placements.
        trackEventNative("osv_share_result", null)
        initVideo()
        showNativeAd("banner_share", "native_share", binding!!.layoutBanner, binding!!.nativeAdView)
    }

    private fun initVideo() {
        val shareBinding = binding!!
        // The render flag is set before initPlayer is called, and the returned player is attached
        // to the PlayerView so playback shows there.
        playerController.isUiRenderPlayer = true
        shareBinding.playerView.player = playerController.initPlayer()
        playerController.bindContainer(binding!!.cardPlayer)
        // Starts with the control button hidden, passing a duration of 1, not visible, and soft.
        binding!!.controlButton.animateVisibility(1L, false, true)
        // Shows a thumbnail of the same file in the preview until hideLoading hides it.
        loadThumbnail(binding!!.ivPreview, videoUrl)
    }

    override fun onClick(view: View?) {
        // The FileProvider's content uri of the saved video, which Android grants the receiving app
        // to read. It is made on every click, including the challenge button, which doesn't use it.
        val uri = FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".fileprovider", File(videoUrl))
        // The branches match ids bound in inflateBinding. FileProvider.getUriForFile above throws
        // IllegalArgumentException when the file lies outside the provider's configured paths, and
        // that happens before any branch runs.
        when (view?.id) {
            // Challenge button: logs a click, then pops back only from the callback given to the
            // interstitial helper.
            2131361950 -> {
                trackEventNative("click_all_challenge_video_result", null)
                showInterstitialAd("full_challenge") {
                    findNavController().popBackStack()
                }
            }
            2131362455 -> {
                trackEventNative("click_share_video_result", null)
                val context = requireContext()
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_STREAM, uri)
                    type = "video/*"
                }
                sendIntent.setPackage("com.facebook.katana")
                val shareIntent = Intent.createChooser(sendIntent, "Share")
                context.startActivity(shareIntent)
            }
            2131362464 -> {
                trackEventNative("click_share_video_result", null)
                val context = requireContext()
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_STREAM, uri)
                    type = "video/*"
                }
                sendIntent.setPackage("com.ss.android.ugc.trill")
                val shareIntent = Intent.createChooser(sendIntent, "Share")
                context.startActivity(shareIntent)
            }
            2131362458 -> {
                trackEventNative("click_share_video_result", null)
                val context = requireContext()
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_STREAM, uri)
                    type = "video/*"
                }
                sendIntent.setPackage("com.instagram.android")
                val shareIntent = Intent.createChooser(sendIntent, "Share")
                context.startActivity(shareIntent)
            }
            2131362460 -> {
                trackEventNative("click_share_video_result", null)
                val context = requireContext()
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_STREAM, uri)
                    type = "video/*"
                }
                val shareIntent = Intent.createChooser(sendIntent, "Share")
                context.startActivity(shareIntent)
            }
        }
    }

    /**
     * Releases the player before the view is torn down; the controller itself stays in the lazy
     * and is reused when a new view runs initVideo.
     */
    override fun onDestroyView() {
        playerController.release()
        super.onDestroyView()
    }

    override fun onPause() {
        // Pauses playback before the base onPause runs.
        playerController.pause()
        super.onPause()
    }

    override fun onResume() {
        // Resumes playback of the cached path before the base onResume, then logs the screen view
        // on every resume.
        playerController.resume(videoUrl)
        super.onResume()
        logScreenView("DetailVideo_ShareVideo")
    }
}
