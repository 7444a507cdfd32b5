package com.language_onboard.ui.fragment.onboarding

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.viewpager2.widget.ViewPager2
import app.filter.tasks.FunctionHandler
import app.onboarding.OnboardingClickHandler
import app.reels.PageChangeCallback
import app.ui.tabs.MultiModePagerAdapter
import com.google.android.material.textview.MaterialTextView
import com.language_onboard.data.model.OnboardingItem
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import com.veltelix.ads.NativeAdView
import com.veltelix.pirates.team.dress.filter.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The onboarding module's pager screen: one page per item that the subclass supplies, with dots,
 * a next button and a native ad under the pages. Each page change goes to FunctionHandler kind 2,
 * which loads the page's ad, or on a full-screen ad page hides these controls and offers
 * [Binding.btnCloseAd]. The next button on the last page, like closing an ad on the last page,
 * calls [finish].
 */
abstract class CommonOnBoardingModuleFragment : Fragment() {
    /** The pages, in order; the pager and the page-change handling index into this list. */
    abstract fun onboardingItems(): List<OnboardingItem>

    class Binding(
        val root: ConstraintLayout,
        val viewPager: ViewPager2,
        val dotsIndicator: DotsIndicator,
        val btnNext: MaterialTextView,
        val frameNativeAd: NativeAdView,
        val frameNextAd: FrameLayout,
        val btnCloseAd: ImageView,
    )

    /** The type of the page shown, kept while the view is recreated. */
    class CurrentPage {
        private val typeFlow = MutableStateFlow<String?>(null)
        val type: StateFlow<String?> get() = typeFlow

        fun update(type: String) {
            typeFlow.value = type
        }
    }

    class OnboardingViewModel : ViewModel() {
        val currentPage = CurrentPage()
    }

    var binding: Binding? = null
    val viewModel by viewModels<OnboardingViewModel>()

    /** Runs the native ad loads of the pages; its pending work is dropped on each page change. */
    val handler = Handler(Looper.getMainLooper())

    private val pageChangeCallback = PageChangeCallback(FunctionHandler(2, this, null), 2)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.onboarding_module, container, false)
        binding = Binding(
            view as ConstraintLayout,
            ViewCompat.requireViewById(view, R.id.view_pager),
            ViewCompat.requireViewById(view, R.id.indicator),
            ViewCompat.requireViewById(view, R.id.btn_next),
            ViewCompat.requireViewById(view, R.id.frame_native_ad),
            ViewCompat.requireViewById(view, R.id.frame_next_ad),
            ViewCompat.requireViewById(view, R.id.btn_close_ad),
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding!!
        binding.viewPager.adapter = MultiModePagerAdapter(this, onboardingItems())
        binding.dotsIndicator.setViewPager2(binding.viewPager)
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        binding.btnNext.setOnClickListener(OnboardingClickHandler(this, 0))
    }

    /** The next button reads "Get started" on the last page, "Next" elsewhere. */
    fun updateStartButton(isLastPage: Boolean) {
        binding?.btnNext?.setText(if (isLastPage) R.string.get_started else R.string.next)
    }

    /** Moves to the following page, or leaves the screen from the last one. */
    fun showNextPage() {
        val pager = binding?.viewPager ?: return
        if (pager.currentItem < onboardingItems().size - 1) pager.currentItem += 1 else finish()
    }

    /** Leaves the screen after the last page; a host that goes on elsewhere overrides it. */
    open fun finish() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    override fun onDestroyView() {
        binding?.viewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
        handler.removeCallbacksAndMessages(null)
        binding = null
        super.onDestroyView()
    }
}
