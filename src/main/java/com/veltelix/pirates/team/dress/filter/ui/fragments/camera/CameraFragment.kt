/*
 * Runs a video-recording camera screen where the user swipes a carousel of filters, and each
 * filter may mount an interactive overlay on top of the camera preview. inflateBinding builds
 * CameraBinding by hand from the inflated layout. setupViews configures the lists, face detectors
 * and camera, setupListeners wires clicks and carousel scrolling, and observeState sends each view
 * model flow to its own collector object. A filter chosen from the carousel or a fragment result
 * goes through the view model, and updateFilterSelected swaps the overlay in previewContainer
 * between two filterLoading emissions. Record, countdown and sound state live in CameraViewModel:
 * clicks only set that state, and the collectors update the views from it.
 */
package com.veltelix.pirates.team.dress.filter.ui.fragments.camera

import android.content.res.Resources
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import app.base.LifecycleHost
import app.databinding.TapBattleBinding
import ui.binding.CameraBinding
import app.camera.ui.CameraFragmentArgs
import app.camera.ui.CameraViewModel
import app.camera.ui.CountdownAdapter
import app.camera.ui.CameraFragmentLazyProvider
import app.camera.ui.CameraResultListener
import app.camera.ui.CameraSelectionCallback
import app.camera.ui.CountdownHighlightCollector
import app.camera.ui.CountdownTickCollector
import app.camera.ui.FilterAdapter
import app.camera.ui.FilterListCollector
import app.camera.ui.FilterNameCollector
import app.camera.ui.OverlayVisibilityCollector
import app.camera.ui.SoundCollector
import app.camera.ui.VideoRecordListener
import app.camera.ui.VideoRecordStateCollector
import app.util.FragmentExtensions
import app.util.collectInFragment
import app.util.handleBackPress
import app.util.logFragmentEvent
import app.util.logScreenView
import app.util.makeGone
import app.util.makeVisible
import app.util.navigateUp
import app.util.setNavigationClickListener
import app.image.DispatchFunction
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.viewModelScope
import com.google.mlkit.vision.facemesh.FaceMeshDetection
import com.google.mlkit.vision.facemesh.FaceMeshDetectorOptions
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ui.binding.LoadingOverlayBinding
import ui.binding.RecordControlsBinding
import ui.binding.SideControlsBinding
import ui.binding.SoundBarBinding
import app.camera.ui.TimeLimitAdapter
import com.airbnb.lottie.LottieAnimationView
import com.veltelix.ads.NativeAdView
import com.veltelix.pirates.team.dress.filter.R
import com.veltelix.pirates.team.dress.filter.data.model.Filter
import com.veltelix.pirates.team.dress.filter.data.model.FilterConfig
import com.veltelix.pirates.team.dress.filter.data.model.Sound
import com.veltelix.pirates.team.dress.filter.data.model.VideoRecordState
import com.veltelix.pirates.team.dress.filter.data.model.filter.FilterId
import com.veltelix.pirates.team.dress.filter.ui.widget.StrokedTextView
import com.veltelix.pirates.team.dress.filter.utils.ZoomCenterLinearLayoutManager
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textview.MaterialTextView
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.controls.Audio
import com.otaliastudios.cameraview.controls.AudioCodec
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Mode
import app.outfit.OutfitPreviewView
import extensions.watchAndShowAdsIfEnabled as loadBanner
import app.util.loadNativeAd
import app.filter.FilterView
import app.filter.tasks.KeyboardPanel
import app.filter.tasks.QuizBattleView
import app.filter.tasks.OutfitPanel as RobloxOutfitView
import app.filter.tasks.SquidKeyboardView
import app.filter.tasks.TapBattleView
import app.filter.tasks.ThisOrThatView
import matchbinding.ImageMatcherBinding
import filter.ui.FilterCardView as ImageMatcherView
import filter.ui.CardState as MatchPosition
import app.media.AudioPlayer
import app.media.FaceDetector
import app.outfit2.OutfitDetailView as CleanGirlView
import app.outfit2.OutfitView as SeasonOutfitView
import app.outfit2.OutfitOptionsView as TryItemView
import app.outfit2.WeddingOutfitView
import preview.PreviewFilterDirections
import app.filter.ranking.FilterRankingView
import app.camera.ui.CenterScrollListener
import app.filter.tasks.FunctionHandler
import java.io.Serializable
import kotlin.jvm.internal.Ref

/**
 * Acts as its own click listener. onClick dispatches on the clicked view's id, and every view
 * registered in setupListeners has a branch there.
 */
class CameraFragment : LifecycleHost<CameraBinding>(), View.OnClickListener {

    /**
     * The overlay that previewContainer currently holds. It is null when the selected filter's
     * config maps to no overlay class, and each updateFilterSelected call replaces it.
     */
    var filterView: FilterView? = null

    /**
     * The navArgs delegate reads lazily. filterId is read only when the view model is first
     * created, through the parameters lambda in init.
     */
    val args = navArgs<CameraFragmentArgs>()

    val lazyDependency: Lazy<Any?> = lazy { CameraFragmentLazyProvider(this, 2)() }

    /**
     * SYNCHRONIZED, so two first accesses from different threads still share one instance.
     * audioPlayer() casts it to AudioPlayer, and setupViews registers it as a lifecycle observer.
     */
    val audioPlayerLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, CameraFragmentLazyProvider(this, 0))

    /**
     * Always cast to FaceDetector where it is used. The Lazy belongs to the fragment rather than
     * its view, so one instance spans view recreations: setupViews gives it new mesh clients each
     * time and onDestroyView closes it.
     */
    val faceDetectorLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, CameraFragmentLazyProvider(this, 1))

    /**
     * Has no initializer, so the init block below must assign it exactly once.
     */
    val viewModelLazy: Lazy<Any?>

    init {
        // The view model's session id is the filter the screen was opened for.
        val parameters = { parametersOf(args.value.filterId) }
        // The owner comes from provider index 3 and is cast to CameraFragment, so the view model
        // is scoped to a fragment instance.
        val ownerProducer = { CameraFragmentLazyProvider(this, 3)() as CameraFragment }
        // Koin's viewModel delegate is lazy, so neither lambda runs until viewModel() is first
        // called.
        viewModelLazy = viewModel<CameraViewModel>(ownerProducer = ownerProducer, parameters = parameters)
    }

    /**
     * Each adapter gets a CameraSelectionCallback with its own index: 1 for options, 2 for
     * countdown and 0 for the carousel. onFilterPositionChanged reuses index 0, so a settled swipe
     * takes the same path as the carousel adapter's callback.
     */
    val optionAdapterLazy: Lazy<Any?> = lazy { TimeLimitAdapter(CameraSelectionCallback(this, 1)) }

    val countdownAdapterLazy: Lazy<Any?> = lazy { CountdownAdapter(CameraSelectionCallback(this, 2)) }

    val carouselAdapterLazy: Lazy<Any?> = lazy { FilterAdapter(CameraSelectionCallback(this, 0)) }

    /**
     * Suspends because it emits to filterLoading. The true and false emissions bracket the overlay
     * swap so the loading collector can react while the overlay is built. A null filter returns
     * before either emission and leaves the current overlay in place.
     */
    suspend fun updateFilterSelected(filter: Filter?) {
        Log.d("TAG::", "updateFilterSelected: " + filter?.id)
        if (filter == null) return

        viewModel().filterLoading.emit(true)

        // Chooses an overlay class from the runtime type of dataConfig, and OptionOutfit is split
        // further by filter id. For example, an OptionOutfit filter whose id equals
        // FilterId.Outfit_Summer.id gets a SeasonOutfitView, while an OptionOutfit id outside the
        // four branches gets null and so no overlay. A null dataConfig also falls to else.
        val view: FilterView? = when (val dataConfig = filter.dataConfig) {
            is FilterConfig.OptionOutfit -> {
                val id = filter.id
                if (id == FilterId.Outfit_Tryitem.id) {
                    TryItemView(requireContext())
                } else if (id == FilterId.Outfit_Fallitems.id
                    || id == FilterId.Outfit_Summer.id
                    || id == FilterId.Outfit_Queengirl.id
                ) {
                    SeasonOutfitView(requireContext())
                } else if (id == FilterId.Outfit_Cleangirl.id) {
                    CleanGirlView(requireContext())
                } else if (id == FilterId.Roblox_Fallitem.id) {
                    RobloxOutfitView(requireContext())
                } else {
                    null
                }
            }

            is FilterConfig.OutfitWedding -> WeddingOutfitView(requireContext())
            is FilterConfig.ThisOrThat -> ThisOrThatView(requireContext())
            is FilterConfig.TapBattleChallenge -> createTapBattleView()
            is FilterConfig.BattleRound -> QuizBattleView(requireContext())
            is FilterConfig.DTIKeyboard -> KeyboardPanel(requireContext())
            is FilterConfig.Ranking -> FilterRankingView(requireContext())
            is FilterConfig.ImageMatcher -> createImageMatcherView()
            is FilterConfig.DressJess -> OutfitPreviewView(requireContext())
            is FilterConfig.SquidKeyboard -> SquidKeyboardView(requireContext())
            else -> null
        }

        // The old overlay is removed even when the new filter has none, so switching to a plain
        // filter clears the previous one.
        val container: ViewGroup = binding!!.previewContainer
        container.removeAllViews()
        if (view != null) {
            container.addView(view)
        }
        // Assigned after mounting, so filterView matches what previewContainer holds, including
        // null.
        filterView = view
        if (view != null) {
            // The overlay receives the CameraView only after it is attached to the container.
            view.setCamera(binding!!.cameraView)
        }

        // applyDataConfig runs after setCamera, so the overlay has its camera when it receives its
        // config.
        val config = filter.dataConfig
        if (config != null) {
            filterView?.applyDataConfig(config)
        }

        // Cleared only after applyDataConfig, so the loading state lasts until the overlay has its
        // data.
        viewModel().filterLoading.emit(false)
    }

    // Inflates the tap battle layout into a new view and binds its children.
    private fun createTapBattleView(): TapBattleView {
        val context = requireContext()
        val tapBattleView = TapBattleView(context, null, 0)
        // The count limit and empty label are set before the child layout is inflated into the
        // view.
        tapBattleView.maxCount = 10
        tapBattleView.labelText = ""
        // Inflated with attachToRoot false so the layout params come from tapBattleView, then
        // added explicitly, exactly once.
        val view = LayoutInflater.from(context).inflate(2131558564, tapBattleView, false)
        tapBattleView.addView(view)

        // Each lookup throws through missingView when its id is absent, so a layout without one of
        // these children fails here rather than inside TapBattleView.
        val lottieView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131361929) as LottieAnimationView?
            ?: throw missingView(view, 2131361929)
        val leftImage = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362002) as ImageView?
            ?: throw missingView(view, 2131362002)
        val leftText = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362003) as MaterialTextView?
            ?: throw missingView(view, 2131362003)
        val tapCountText = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362045) as StrokedTextView?
            ?: throw missingView(view, 2131362045)
        val titleText = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362046) as StrokedTextView?
            ?: throw missingView(view, 2131362046)
        val rightImage = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362125) as ImageView?
            ?: throw missingView(view, 2131362125)
        val rightText = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362128) as MaterialTextView?
            ?: throw missingView(view, 2131362128)
        // The two guidelines are checked for presence only. TapBattleBinding gets no field for
        // them.
        if ((androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362250) as Guideline?) == null) {
            throw missingView(view, 2131362250)
        }
        if ((androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362253) as Guideline?) == null) {
            throw missingView(view, 2131362253)
        }
        val countText = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362889) as StrokedTextView?
            ?: throw missingView(view, 2131362889)
        val resultGroup = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362890) as Group?
            ?: throw missingView(view, 2131362890)
        val overlayView = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131363015)
            ?: throw missingView(view, 2131363015)

        // Assumes the inflated root is a ConstraintLayout. Any other root type throws
        // ClassCastException.
        val layout = view as ConstraintLayout
        val tapBinding = TapBattleBinding()
        tapBinding.tapArea = layout
        tapBinding.battleAnimation = lottieView
        tapBinding.playerImage = leftImage
        tapBinding.playerScoreText = leftText
        tapBinding.tapCountText = tapCountText
        tapBinding.resultText = titleText
        tapBinding.enemyImage = rightImage
        tapBinding.enemyScoreText = rightText
        tapBinding.countdownText = countText
        tapBinding.resultGroup = resultGroup
        tapBinding.countdownLayout = overlayView
        tapBattleView.viewBinding = tapBinding
        // The result group and the countdown layout are hidden when the view is returned.
        resultGroup.makeGone()
        overlayView.makeGone()
        // Lets children draw outside the view's own bounds.
        tapBattleView.setClipChildren(false)
        return tapBattleView
    }

    // Inflates the image matcher layout into a new view and binds its children.
    private fun createImageMatcherView(): ImageMatcherView {
        val context = requireContext()
        val matcherView = ImageMatcherView(context, null, 0)
        // Starts from a default ImageMatcher config. updateFilterSelected later passes the
        // filter's own config through applyDataConfig.
        matcherView.config = FilterConfig.ImageMatcher()
        matcherView.position = MatchPosition.NEUTRAL
        matcherView.labelText = ""
        // Same inflate-then-add pattern as the tap battle view, so the child gets matcherView's
        // layout params.
        val view = LayoutInflater.from(context).inflate(2131558554, matcherView, false)
        matcherView.addView(view)

        val frameContainer = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131361981) as FrameLayout?
            ?: throw missingView(view, 2131361981)
        val cameraImage = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362125) as ImageView?
            ?: throw missingView(view, 2131362125)
        val imageGroup = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362126) as Group?
            ?: throw missingView(view, 2131362126)
        // Guidelines and the LinearLayout below are checked for presence only and are not stored
        // in ImageMatcherBinding.
        if ((androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362127) as Guideline?) == null) {
            throw missingView(view, 2131362127)
        }
        val divider = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131362128)
            ?: throw missingView(view, 2131362128)
        if ((androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362129) as Guideline?) == null) {
            throw missingView(view, 2131362129)
        }
        val previewContainer = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362218) as FrameLayout?
            ?: throw missingView(view, 2131362218)
        if ((androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362251) as Guideline?) == null) {
            throw missingView(view, 2131362251)
        }
        if ((androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362252) as Guideline?) == null) {
            throw missingView(view, 2131362252)
        }
        if ((androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362254) as Guideline?) == null) {
            throw missingView(view, 2131362254)
        }
        val previewImage = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362421) as AppCompatImageView?
            ?: throw missingView(view, 2131362421)
        if ((androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362446) as LinearLayout?) == null) {
            throw missingView(view, 2131362446)
        }
        val resultGroup = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362880) as Group?
            ?: throw missingView(view, 2131362880)
        val titleText = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362889) as MaterialTextView?
            ?: throw missingView(view, 2131362889)
        val resultImage = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362900) as ImageView?
            ?: throw missingView(view, 2131362900)
        val leftLine = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131363016)
            ?: throw missingView(view, 2131363016)
        val rightLine = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131363017)
            ?: throw missingView(view, 2131363017)

        // Assumes a ConstraintLayout root, as in createTapBattleView.
        val layout = view as ConstraintLayout
        val matcherBinding = ImageMatcherBinding()
        matcherBinding.rootLayout = layout
        matcherBinding.frameContainer = frameContainer
        matcherBinding.cameraImage = cameraImage
        matcherBinding.imageGroup = imageGroup
        matcherBinding.divider = divider
        matcherBinding.previewContainer = previewContainer
        matcherBinding.previewImage = previewImage
        matcherBinding.resultGroup = resultGroup
        matcherBinding.titleText = titleText
        matcherBinding.resultImage = resultImage
        matcherBinding.leftLine = leftLine
        matcherBinding.rightLine = rightLine
        matcherView.viewBinding = matcherBinding
        // After binding, the image group is shown and the result group is hidden.
        resultGroup.makeGone()
        imageGroup.makeVisible()
        resultGroup.makeGone()
        matcherView.setClipChildren(false)
        return matcherView
    }

    /**
     * Builds the message with getResourceName, which throws Resources.NotFoundException if the id
     * is unknown to the view's resources.
     */
    private fun missingView(root: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    /**
     * Only the toolbar receives window insets, through the listener that DispatchFunction builds
     * for index 21.
     */
    override fun setupInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.toolbar, DispatchFunction(21))
    }

    /**
     * Builds CameraBinding without generated bindings. Top-level children are looked up under the
     * screen root, and the children of the record controls, side controls, sound bar and loading
     * overlay are looked up under their own roots. Any missing required id throws through
     * missingView before a binding is returned.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): CameraBinding {
        val view = inflater.inflate(2131558566, container, false)

        val bannerContainer = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131361921) as LinearLayout?
            ?: throw missingView(view, 2131361921)
        val cameraView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131361985) as CameraView?
            ?: throw missingView(view, 2131361985)
        val overlayContainer = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362214) as FrameLayout?
            ?: throw missingView(view, 2131362214)
        val filterContainer = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362210) as FrameLayout?
            ?: throw missingView(view, 2131362210)

        // From here, lookups use controlsRoot rather than the screen root, so only that subtree is
        // searched.
        val controlsRoot = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131362468)
            ?: throw missingView(view, 2131362468)
        val recordButton = androidx.viewbinding.ViewBindings.findChildViewById<View>(controlsRoot, 2131362388)
            ?: throw missingView(controlsRoot, 2131362388)
        val recordIcon = androidx.viewbinding.ViewBindings.findChildViewById(controlsRoot, 2131362413) as ImageView?
            ?: throw missingView(controlsRoot, 2131362413)
        val controlsFrame = androidx.viewbinding.ViewBindings.findChildViewById(controlsRoot, 2131362465) as FrameLayout?
            ?: throw missingView(controlsRoot, 2131362465)
        val filterList = androidx.viewbinding.ViewBindings.findChildViewById(controlsRoot, 2131362877) as RecyclerView?
            ?: throw missingView(controlsRoot, 2131362877)
        val optionList = androidx.viewbinding.ViewBindings.findChildViewById(controlsRoot, 2131362875) as RecyclerView?
            ?: throw missingView(controlsRoot, 2131362875)
        val recordHint = androidx.viewbinding.ViewBindings.findChildViewById(controlsRoot, 2131363084) as MaterialTextView?
            ?: throw missingView(controlsRoot, 2131363084)
        // All arguments are positional, so their order must match RecordControlsBinding's
        // parameters.
        val recordControls = RecordControlsBinding(
            controlsRoot as ConstraintLayout, recordButton, recordIcon, controlsFrame,
            filterList, optionList, recordHint
        )

        val sideRoot = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131362469)
            ?: throw missingView(view, 2131362469)
        val countdownButton = androidx.viewbinding.ViewBindings.findChildViewById(sideRoot, 2131362391) as ImageView?
            ?: throw missingView(sideRoot, 2131362391)
        val otherFilterButton = androidx.viewbinding.ViewBindings.findChildViewById(sideRoot, 2131362396) as ImageView?
            ?: throw missingView(sideRoot, 2131362396)
        val switchCameraButton = androidx.viewbinding.ViewBindings.findChildViewById(sideRoot, 2131362398) as ImageView?
            ?: throw missingView(sideRoot, 2131362398)
        val countdownList = androidx.viewbinding.ViewBindings.findChildViewById(sideRoot, 2131362874) as RecyclerView?
            ?: throw missingView(sideRoot, 2131362874)
        val sideControls = SideControlsBinding(
            sideRoot as ConstraintLayout,
            countdownButton, otherFilterButton, switchCameraButton, countdownList
        )

        // soundRoot is cast to LinearLayout, so the sound bar's root must be one or this throws
        // ClassCastException.
        val soundRoot = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131362471)
            ?: throw missingView(view, 2131362471)
        val soundLayout = soundRoot as LinearLayout
        val soundDivider = androidx.viewbinding.ViewBindings.findChildViewById<View>(soundRoot, 2131362092)
            ?: throw missingView(soundRoot, 2131362092)
        // Checked for presence only and not passed to SoundBarBinding.
        if ((androidx.viewbinding.ViewBindings.findChildViewById(soundRoot, 2131362378) as ImageView?) == null) {
            throw missingView(soundRoot, 2131362378)
        }
        val closeSoundButton = androidx.viewbinding.ViewBindings.findChildViewById(soundRoot, 2131362357) as ImageView?
            ?: throw missingView(soundRoot, 2131362357)
        val soundName = androidx.viewbinding.ViewBindings.findChildViewById(soundRoot, 2131363035) as TextView?
            ?: throw missingView(soundRoot, 2131363035)
        val soundBar = SoundBarBinding(soundLayout, soundDivider, closeSoundButton, soundName)

        val loadingRoot = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131362472)
            ?: throw missingView(view, 2131362472)
        val loadingLayout = loadingRoot as FrameLayout
        // The loading overlay binding holds only its root FrameLayout.
        val loadingOverlay = LoadingOverlayBinding(loadingLayout)

        val nativeAdView = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131362738) as NativeAdView?
            ?: throw missingView(view, 2131362738)
        // A second NativeAdView id is checked for presence only. Only the first ad view goes into
        // CameraBinding.
        if ((androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131362736) as NativeAdView?) == null) {
            throw missingView(view, 2131362736)
        }
        val toolbar = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363049) as MaterialToolbar?
            ?: throw missingView(view, 2131363049)
        val titleText = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363086) as MaterialTextView?
            ?: throw missingView(view, 2131363086)

        // The last argument uses the named R.id.tv_countdown instead of a numeric id, and it is
        // also required.
        return CameraBinding(
            view as ConstraintLayout, bannerContainer,
            cameraView, overlayContainer, filterContainer, recordControls, sideControls, soundBar,
            loadingOverlay, nativeAdView, toolbar, titleText,
            androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view, R.id.tv_countdown)
                ?: throw missingView(view, R.id.tv_countdown)
        )
    }

    /**
     * Both the system back action and the toolbar's navigation icon pop this screen the same way.
     */
    override fun setupListeners() {
        handleBackPress { navigateUp() }
        setNavigationClickListener { navigateUp() }

        // IntRef lets FunctionHandler share one mutable int with this method. It starts at -1,
        // below every adapter position.
        val lastPosition = Ref.IntRef()
        lastPosition.element = -1

        val filterList = binding!!.contentPanel.filterList as RecyclerView
        val callback = FunctionHandler(3, lastPosition, this)
        // as? yields null if the carousel's layout manager is not ZoomCenterLinearLayoutManager.
        // If this runs before setupViews installs it, no scroll listener is added.
        val manager = filterList.layoutManager as? ZoomCenterLinearLayoutManager
        if (manager != null) {
            // New flag refs on each call. CenterScrollListener keeps them across scroll events
            // together with the manager and callback.
            val scrollState = Ref.BooleanRef()
            val snapState = Ref.BooleanRef()
            filterList.addOnScrollListener(CenterScrollListener(scrollState, manager, snapState, callback))
        }

        (binding!!.rightPanel.closeButton as ImageView).setOnClickListener(this)
        (binding!!.rightPanel.root as LinearLayout).setOnClickListener(this)
        (binding!!.leftPanel.switchCameraButton as ImageView).setOnClickListener(this)
        (binding!!.contentPanel.recordButton as View).setOnClickListener(this)
        (binding!!.contentPanel.recordIcon as ImageView).setOnClickListener(this)
        (binding!!.leftPanel.countdownButton as ImageView).setOnClickListener(this)
        (binding!!.leftPanel.otherFilterButton as ImageView).setOnClickListener(this)
        (binding!!.rightPanel.closeButton as ImageView).setOnClickListener(this)

        // Attached to the CameraView of the current binding, so a recreated view gets its own
        // listener.
        binding!!.cameraView.addCameraListener(VideoRecordListener(this))
    }

    override fun setupViews() {
        // Logged on each view setup, before any recording can start.
        logFragmentEvent("osv_prerecord", null)

        // Snaps the horizontal carousel so a fling ends with one item at the snap point.
        val snapHelper: SnapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(binding!!.contentPanel.filterList as RecyclerView)

        val filterList = binding!!.contentPanel.filterList as RecyclerView
        filterList.adapter = carouselAdapterLazy.value as FilterAdapter
        filterList.itemAnimator = null
        // Orientation 0 is LinearLayoutManager.HORIZONTAL.
        filterList.layoutManager = ZoomCenterLinearLayoutManager(requireContext(), 0)
        // Pads each side by half of the screen width minus 80dp, so the first and last items can
        // reach the middle. Example: a screen 1080 px wide at density 3.0 gives (1080 - 240) / 2 =
        // 420 px per side, leaving a 240 px band in the centre.
        val padding = (filterList.resources.displayMetrics.widthPixels
                - (80 * Resources.getSystem().displayMetrics.density).toInt()) / 2
        filterList.setPadding(padding, 0, padding, 0)

        val optionList = binding!!.contentPanel.optionList as RecyclerView
        optionList.adapter = optionAdapterLazy.value as TimeLimitAdapter
        optionList.itemAnimator = DefaultItemAnimator()

        val countdownList = binding!!.leftPanel.countdownList as RecyclerView
        countdownList.adapter = countdownAdapterLazy.value as CountdownAdapter
        countdownList.itemAnimator = DefaultItemAnimator()

        val faceDetector = faceDetectorLazy.value as FaceDetector
        // The full mesh gives the eye points for the roll angle; the face box needs the box alone.
        faceDetector.poseDetector = FaceMeshDetection.getClient(
            FaceMeshDetectorOptions.Builder().setUseCase(FaceMeshDetectorOptions.FACE_MESH).build()
        )
        faceDetector.detector = FaceMeshDetection.getClient(
            FaceMeshDetectorOptions.Builder().setUseCase(FaceMeshDetectorOptions.BOUNDING_BOX_ONLY).build()
        )

        (binding!!.rightPanel.soundName as TextView).isSelected = true

        // The view model can outlive this view, so any record state left from a previous view is
        // reset to IDLE. The check avoids setting IDLE when it is already IDLE.
        val recordState = viewModel().recordState.value
        val idle = VideoRecordState.IDLE
        if (recordState != idle) {
            viewModel().setRecordState(idle)
        }

        // The CameraView opens and closes with the view lifecycle. onResume also opens it if it is
        // still closed.
        binding!!.cameraView.setLifecycleOwner(viewLifecycleOwner)
        binding!!.cameraView.apply {
            setMode(Mode.VIDEO)
            setUseDeviceOrientation(false)
            // Frames given to processors are capped at 240 by 240 px, with a pool of 3 frames and
            // 2 executors, which keeps face detection input small.
            setFrameProcessingPoolSize(3)
            setFrameProcessingExecutors(2)
            setFrameProcessingMaxWidth(240)
            setFrameProcessingMaxHeight(240)
            setAudio(Audio.ON)
            // Records audio as AAC at 320,000 bits per second.
            setAudioBitRate(320_000)
            setAudioCodec(AudioCodec.AAC)
        }
        // Observes the fragment's lifecycle rather than the view's.
        lifecycle.addObserver(audioPlayer())

        // Results posted under these keys are handled by CameraResultListener: index 0 handles the
        // sound key and index 1 the filter key.
        setFragmentResultListener("sound_chosen", CameraResultListener(this, 0))
        setFragmentResultListener("filter_chosen", CameraResultListener(this, 1))

        // Ad loading is keyed by placement name: a native ad in the ad view and a banner in the
        // controls container.
        loadNativeAd(binding!!.nativeAd, "native_camera")
        loadBanner(binding!!.controls, "banner_camera")
    }

    /**
     * Each collector reacts to one view model flow while the view is started.
     */
    override fun observeState() {
        collectInFragment(viewModel().recordState) { VideoRecordStateCollector(this)(it) }
        collectInFragment(viewModel().countdownItems) { CountdownHighlightCollector(this).invoke(it) }
        collectInFragment(viewModel().filterLoading) { OverlayVisibilityCollector(this)(it) }
        collectInFragment(viewModel().remainingCountdown) { CountdownTickCollector(this)(it) }
        collectInFragment(viewModel().query) { FilterNameCollector(this)(it) }
        collectInFragment(viewModel().selectedSound) { SoundCollector(this)(it) }
        // uiState carries the selected position first and the filter list second, as
        // selectFilterAt and onClick read it.
        collectInFragment(viewModel().uiState) { FilterListCollector(this)(it) }
        // Time-limit items go straight to the option adapter rather than through a collector
        // class.
        collectInFragment(viewModel().timeLimitItems) { (optionAdapterLazy.value as TimeLimitAdapter).submitList(it) }
    }

    /**
     * The first call triggers Koin resolution, which reads args.filterId.
     */
    fun viewModel(): CameraViewModel = viewModelLazy.value as CameraViewModel

    /** The view model under the name the camera listener's dispatch uses. */
    fun getRecordViewModel(): CameraViewModel = viewModel()

    /** A swipe of the filter carousel settled on [position]: selects it as a tap would. */
    fun onFilterPositionChanged(position: Int) = CameraSelectionCallback(this, 0)(position)

    /**
     * The first call builds the player through faceDetectorLazy's sibling provider, index 0.
     */
    fun audioPlayer(): AudioPlayer = audioPlayerLazy.value as AudioPlayer

    /**
     * Reads the filter list from uiState's second component, and an empty list returns without
     * selecting. position must lie within the list, because filters[position] is indexed directly.
     */
    fun selectFilterAt(position: Int) {
        val filters = viewModel().uiState.value.second
        if (filters.isEmpty()) return
        val filter = filters[position]
        val model = viewModel()
        // selectFilter runs in viewModelScope, so it continues even if this view is destroyed
        // first.
        model.viewModelScope.launch { model.selectFilter(filter) }
    }

    /**
     * The numeric ids match the lookups in inflateBinding: 2131362391 is the countdown button,
     * 2131362398 the switch camera button, and 2131362388 and 2131362413 the record button and
     * icon. The remaining branches read ids from the binding. The first matching branch wins, and
     * a null or unmatched id does nothing.
     */
    override fun onClick(view: View?) {
        val id: Int? = view?.id
        when {
            id == 2131362391 -> {
                logFragmentEvent("click_countdown_item", null)
                val countdownList: View = binding!!.leftPanel.countdownList as RecyclerView
                // Only INVISIBLE maps to VISIBLE, so a list that is VISIBLE or GONE becomes
                // INVISIBLE on the click.
                countdownList.visibility =
                    if ((binding!!.leftPanel.countdownList as RecyclerView).visibility == View.INVISIBLE) View.VISIBLE
                    else View.INVISIBLE
            }

            id == 2131362398 -> {
                val cameraView = binding!!.cameraView
                // Flips between back and front. The log then reads the facing back from the view,
                // so the event records the new side.
                when (cameraView.facing) {
                    Facing.BACK -> cameraView.facing = Facing.FRONT
                    Facing.FRONT -> cameraView.facing = Facing.BACK
                    else -> {}
                }
                val facing = binding!!.cameraView.facing
                logFragmentEvent("click_swipe_camera", hashMapOf<String, Any?>("director" to facing.name))
            }

            // The fragment never starts or stops recording directly here. While recording, a click
            // sets STOP and returns; otherwise it sets COUNTDOWN, and the record state collector
            // takes it from there.
            id == 2131362388 || id == 2131362413 -> {
                if (binding!!.cameraView.isTakingVideo) {
                    logFragmentEvent("click_pause_playing", null)
                    viewModel().setRecordState(VideoRecordState.STOP)
                    return
                }
                logFragmentEvent("click_play_detailed", null)
                viewModel().setRecordState(VideoRecordState.COUNTDOWN)
            }

            id == (binding!!.rightPanel.root as LinearLayout).id -> {
                logFragmentEvent("click_sound", null)
                // With no sound chosen, a Sound flagged isNone is sent, so the destination always
                // gets a non-null argument. After the close button clears the choice, the next
                // click lands here.
                val sound = viewModel().selectedSound.value ?: Sound(isNone = true)
                val bundle = Bundle()
                // Sound is checked at runtime: Parcelable first, then Serializable. A type that is
                // neither throws UnsupportedOperationException before navigating.
                if (Parcelable::class.java.isAssignableFrom(Sound::class.java)) {
                    bundle.putParcelable("sound", sound)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(Sound::class.java)) {
                        throw UnsupportedOperationException(
                            Sound::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    bundle.putSerializable("sound", sound as Serializable)
                }
                FragmentExtensions.navigate(this, 2131362962, bundle)
            }

            id == (binding!!.leftPanel.otherFilterButton as ImageView).id -> {
                logFragmentEvent("click_other_filter_preview", null)
                val state = viewModel().uiState.value
                val position = state.first
                val filters = state.second
                // Needs a selected position of 0 or more and a non-empty list; otherwise the click
                // is logged and nothing else happens.
                if (position >= 0 && filters.isNotEmpty()) {
                    val filter = filters[position]
                    PreviewFilterDirections(filter)
                    val bundle = Bundle()
                    // Same Parcelable-then-Serializable choice as for the sound, under the key
                    // "filter".
                    if (Parcelable::class.java.isAssignableFrom(Filter::class.java)) {
                        bundle.putParcelable("filter", filter)
                    } else {
                        if (!Serializable::class.java.isAssignableFrom(Filter::class.java)) {
                            throw UnsupportedOperationException(
                                Filter::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                            )
                        }
                        bundle.putSerializable("filter", filter as Serializable)
                    }
                    FragmentExtensions.navigate(this, 2131362199, bundle)
                }
            }

            id == (binding!!.rightPanel.closeButton as ImageView).id -> {
                logFragmentEvent("click_X_sound_preview", null)
                val model = viewModel()
                // Sets the selected sound to null, which the sound collector receives through
                // observeState.
                model.viewModelScope.launch { model.selectedSound.value = null }
            }
        }
    }

    /**
     * The detector is closed after the view is torn down. The next setupViews gives it new
     * clients.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (faceDetectorLazy.value as FaceDetector).close()
    }

    override fun onResume() {
        super.onResume()
        // Opens the camera if it is not already open.
        if (!binding!!.cameraView.isOpened) {
            binding!!.cameraView.open()
        }
        // The screen-view name depends on whether a recording is running at the moment of resume.
        logScreenView(
            if (binding!!.cameraView.isTakingVideo) "DetailVideo_Recording"
            else "DetailVideo_PreRecord"
        )
    }
}
