/*
 * Walks the user through the GuidelineItem pages in a ViewPager2 with a dots indicator, then marks
 * the guide as seen and leaves. Swipes, through the page-change callback, and the next button both
 * write the page index into the view model's pageFlow. observeViewModel collects pageState,
 * handing each value to GuidelinePageCoroutine, and collects finishEvent to call back(true). On
 * the last page, the next button runs markSeen and then emits finishEvent. Back press and toolbar
 * navigation call back(true) directly, without marking the guide as seen.
 */
package com.veltelix.pirates.team.dress.filter.ui.fragments.guideline

import adapter.FilterDiffCallback
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import app.base.LifecycleHost
import callback.PageChangeCallback
import com.veltelix.ads.NativeAdView
import com.veltelix.pirates.team.dress.filter.data.model.GuidelineItem
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import databinding.GuidelineBinding
import app.guideline.GuidelineAdapter
import app.guideline.GuidelineFragmentArgs
import app.guideline.GuidelinePageCoroutine
import guideline.GuidelineViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.collectInActivity
import app.util.collectInFragment
import app.util.handleBackPress
import app.util.logFragmentEvent
import app.util.setNavigationClickListener

class GuidelineFragment : LifecycleHost<GuidelineBinding>(), View.OnClickListener {
    private val args by navArgs<GuidelineFragmentArgs>()
    private val sourceLazy = lazy { args.video }

    private val adapterLazy = lazy {
        // The adapter's list is GuidelineItem.entries, submitted in setUpViews.
        GuidelineAdapter(FilterDiffCallback(3))
    }

    /**
     * This is read through the viewModel property below.
     */
    private val viewModelLazy = viewModel<GuidelineViewModel>()

    // Looks up every required child view and reports the first one that is missing.
    override fun createBinding(
        inflater: LayoutInflater, parent: ViewGroup?
    ): GuidelineBinding {
        val view = inflater.inflate(2131558573, parent, false)
        // id follows the lookup in progress, so the error below names the first missing view.
        var id = 2131361965
        val nextButton = ViewBindings.findChildViewById(view, 2131361965) as MaterialTextView?
        if (nextButton != null) {
            id = 2131362096
            val indicator = ViewBindings.findChildViewById(view, 2131362096) as DotsIndicator?
            if (indicator != null) {
                id = 2131362736
                val nativeAdView = ViewBindings.findChildViewById<View>(view, 2131362736) as NativeAdView?
                if (nativeAdView != null) {
                    id = 2131363115
                    val pager = ViewBindings.findChildViewById(view, 2131363115) as ViewPager2?
                    if (pager != null) {
                        // All four views that were looked up are kept in the binding.
                        return GuidelineBinding(view as ConstraintLayout, nextButton, indicator, nativeAdView, pager)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    var countdownStarted = false
    override fun onPrepare() {
    }

    override fun setUpListeners() {
        handleBackPress {
            back(true)
        }

        setNavigationClickListener {
            back(true)
        }

        binding!!.nextButton.setOnClickListener(this)
        val pager = binding!!.pager
        // Swipes push the new position into pageFlow, so the view model sees pages changed by hand
        // as well as by the button.
        pager.registerOnPageChangeCallback(PageChangeCallback { position ->
            viewModel.pageFlow.value = position
        })
    }

    override fun setUpViews() {
        // entries lists the enum's constants in the order they are declared, so the pages follow
        // that order.
        adapterLazy.value.submitList(GuidelineItem.entries)
        binding!!.pager.adapter = adapterLazy.value
        val pager = binding!!.pager
        val dotsIndicator = binding!!.indicator
        dotsIndicator.setViewPager2(pager)
    }

    override fun observeViewModel() {
        collectInFragment(viewModel.pageState) { page ->
            GuidelinePageCoroutine(page, this)
        }
        // finishEvent is collected with collectInActivity, unlike pageState above.
        collectInActivity(viewModel.finishEvent) {
            back(true)
        }
    }

    /**
     * Each access reads the Lazy, which creates the view model on first use.
     */
    val viewModel: GuidelineViewModel
        get() = viewModelLazy.value

    override fun onClick(v: View?) {
        when (v?.id) {
            binding!!.nextButton.id -> {
                // The decision rests on pageState's current value, not on the pager's currentItem.
                val currentPage = viewModel.pageState.value
                // lastIndex is entries.size minus 1. For example, with four entries, page 3
                // finishes the guide and pages 0 to 2 step forward.
                if (currentPage == GuidelineItem.entries.lastIndex) {
                    logFragmentEvent("click_next_guideline3", null)
                    val guidelineViewModel = viewModel
                    // This is launched in the view model's scope rather than the fragment's.
                    guidelineViewModel.viewModelScope.launch {
                        // Stored before the finish, so the try now that follows finds it seen.
                        guidelineViewModel.markSeen()
                        // The collector in observeViewModel turns this event into back(true).
                        guidelineViewModel.finishEvent.emit(Unit)
                    }
                } else {
                    // This re-reads pageState, which still matches currentPage here. A page index
                    // above 2 logs nothing but still advances.
                    when (viewModel.pageState.value) {
                        0 -> {
                            logFragmentEvent("click_next_guideline1", null)
                        }

                        1 -> {
                            logFragmentEvent("click_next_guideline2", null)
                        }

                        2 -> {
                            logFragmentEvent("click_next_guideline3", null)
                        }
                    }
                    // The page moves forward one step by writing pageFlow, and the pager itself is
                    // not set here.
                    viewModel.pageFlow.value = currentPage + 1
                }
            }
        }
    }
}
