package callbacks

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ads2.AdManager
import app.picker.AdSequenceCallback

/**
 * What the splash runs once the ad manager has started (kind 8, its one caller): the splash banner
 * goes into the splash's ad container, and the splash ad is driven with [onFinished] as the step
 * after it, so the splash moves on whether an ad shows or not.
 */
class CallbackRunner(
    private val onFinished: Runnable,
    private val adManager: AdManager,
    private val activity: FragmentActivity,
    private val fragment: Fragment,
    private val adContainer: ViewGroup,
    private val kind: Int,
) : Runnable {
    override fun run() {
        // A splash left while ads were starting has nothing left to show them in.
        if (!fragment.isAdded) return
        adManager.showBanner(activity, adContainer, "banner_splash", null)
        adManager.onFinished = AdSequenceCallback(onFinished, 2)
        AdManager.loadRemainingAds(adManager, activity)
    }
}
