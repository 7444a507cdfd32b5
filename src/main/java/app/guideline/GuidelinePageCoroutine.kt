/*
 * Moves the guideline pager to the given page and updates the next button, the native ad and the
 * analytics for that page. On the last page, the first visit disables the button and launches the
 * countdown in the fragment's lifecycle scope. countdownStarted makes sure the countdown runs only
 * once, and later visits show the continue label directly.
 */
package app.guideline

import androidx.lifecycle.lifecycleScope
import app.util.loadNativeAd
import app.util.logFragmentEvent
import app.util.logScreenView
import com.veltelix.pirates.team.dress.filter.R
import com.veltelix.pirates.team.dress.filter.data.model.GuidelineItem
import com.veltelix.pirates.team.dress.filter.ui.fragments.guideline.GuidelineFragment
import kotlinx.coroutines.launch

suspend fun GuidelinePageCoroutine(pageIndex: Int, fragment: GuidelineFragment) {
    // !! assumes the view binding exists, so calling this after the view is destroyed throws.
    val binding = fragment.binding!!
    binding.pager.currentItem = pageIndex
    if (pageIndex == GuidelineItem.entries.lastIndex) {
        if (!fragment.countdownStarted) {
            binding.nextButton.isEnabled = false
            // launch returns at once, so countdownStarted is set while the countdown is still
            // running.
            fragment.lifecycleScope.launch { CountdownCoroutine(fragment) }
            fragment.countdownStarted = true
        } else {
            binding.nextButton.text = fragment.context?.getString(R.string.continue_editing)
        }
    } else {
        binding.nextButton.text = fragment.context?.getString(R.string.next)
    }
    // Page 0, and any index past 2, fall back to native_guide1.
    val nativeAdName = when (pageIndex) {
        1 -> "native_guide2"
        2 -> "native_guide3"
        else -> "native_guide1"
    }
    fragment.loadNativeAd(binding.nativeAdView, nativeAdName)

    // Indexes outside 0..2 log no fragment event and no screen view.
    when (pageIndex) {
        0 -> fragment.logFragmentEvent("osv_guideline1", null)
        1 -> fragment.logFragmentEvent("osv_guideline2", null)
        2 -> fragment.logFragmentEvent("osv_guideline3", null)
    }
    when (pageIndex) {
        0 -> fragment.logScreenView("DetailVideo_Guideline1")
        1 -> fragment.logScreenView("DetailVideo_Guideline2")
        2 -> fragment.logScreenView("DetailVideo_Guideline3")
    }

}
