/*
 * Hosts a vertical pager of reels next to a native ad area, and leaves through a logged back flow.
 * The view model's state emits video lists. ReelsListUpdater turns each list into items, which mix
 * videos with ad slots, and MultiModePagerAdapter shows those items in the ViewPager2. Page
 * changes go to a PageChangeCallback bound to this fragment. Back press and the toolbar navigation
 * button both run ReelsTask with kind 0.
 */
package com.veltelix.pirates.team.dress.filter.ui.fragments.reels

import app.ui.tabs.MultiModePagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.base.LifecycleHost
import com.veltelix.ads.NativeAdView
import com.veltelix.pirates.team.dress.filter.data.model.Video
import com.veltelix.pirates.team.dress.filter.data.model.VideoAds
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.MaterialToolbar
import databinding.ReelsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.reels.ReelsFragmentArgs
import app.reels.ReelsListUpdater
import app.reels.ReelsTask
import app.reels.PageChangeCallback
import reels.ReelsViewModel
import app.util.addBackPressedCallback
import app.util.collectInViewLifecycle
import util.loadOrCloseAuto
import app.util.logScreenView
import app.util.setNavigationClickListener

class ReelsFragment : LifecycleHost<ReelsBinding>() {
    /**
     * Null until bindData creates it; a new adapter is made each time bindData runs.
     */
    var pagerAdapter: MultiModePagerAdapter? = null
    val args: ReelsFragmentArgs by navArgs()
    val itemsLazy by lazy {
        listOf(args.video)
    }

    val tabsLazy by lazy { mutableListOf<Video>() }

    /** The video this screen was opened on. */
    val video: Video get() = args.video

    /** The pager's pages, videos with native ad slots between them, rebuilt by ReelsListUpdater. */
    val items = ArrayList<VideoAds>()

    /** The binding while the view exists, else null (the page-change tasks may run after it). */
    val _binding: ReelsBinding? get() = if (view != null) binding else null

    /**
     * Starts at -1, which is outside any pager position.
     */
    var currentPage: Int = -1

    val viewModel: ReelsViewModel by viewModel()

    override fun setupInsets() {
        // The toolbar gets top padding equal to the system bars' top inset. The other three sides
        // are set to 0, and the insets are returned unconsumed so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar) { v, insets ->
            val topInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            v.setPadding(0, topInset, 0, 0)
            insets
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val view = inflater.inflate(2131558589, parent, false)
        // Same pattern as the other bindings: missingId tracks the view currently sought, and the
        // first absent one is named in the exception.
        var missingId = 2131361921
        run {
            val adContainer = ViewBindings.findChildViewById(view, missingId) as LinearLayout? ?: return@run
            missingId = 2131362214
            val contentFrame = ViewBindings.findChildViewById(view, missingId) as FrameLayout? ?: return@run
            missingId = 2131362736
            val nativeAdView = ViewBindings.findChildViewById<View>(view, missingId) as NativeAdView? ?: return@run
            missingId = 2131363049
            val toolbar = ViewBindings.findChildViewById(view, missingId) as MaterialToolbar? ?: return@run
            missingId = 2131363120
            val viewPager = ViewBindings.findChildViewById(view, missingId) as ViewPager2? ?: return@run
            return ReelsBinding(
                view as ConstraintLayout,
                adContainer,
                contentFrame,
                nativeAdView,
                toolbar,
                viewPager
            )
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupListeners() {
        setNavigationClickListener {
            ReelsTask(this, 0).run()
        }

        // Back press and the toolbar navigation button both log the click and leave after the
        // full_back_home interstitial (ReelsTask kind 0).
        addBackPressedCallback(ReelsTask(this, 0))

        // Page selection is handled by PageChangeCallback kind 0, which receives this fragment.
        binding.viewPager.registerOnPageChangeCallback(PageChangeCallback(this, 0))
    }

    override fun bindData() {
        pagerAdapter = MultiModePagerAdapter(this)
        binding.viewPager.setAdapter(pagerAdapter)
        // No overscroll effect is drawn at the first or last page.
        binding.viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER)

        // Passes the banner_list and native_preview placement names with the ad container and
        // native ad view.
        loadOrCloseAuto(
            "banner_list",
            "native_preview",
            binding.adContainer,
            binding.nativeAdView
        )
    }

    override fun observeState() {
        // Every emission rebuilds the pager's items from the new video list; collection stops with
        // the view.
        collectInViewLifecycle(viewModel.state) { videos ->
            ReelsListUpdater(this@ReelsFragment)(videos)
        }
    }

    override fun onResume() {
        super.onResume()
        // The screen view is logged on every resume, after super has run.
        logScreenView("DetailVideo_PreviewTrending")
    }
}
