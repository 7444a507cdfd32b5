package callbacks

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ads2.AdManager
import app.ads2.AdsInitializer
import app.dispatch4.DispatchRunnable
import app.picker.AdSequenceCallback

/**
 * What the splash runs once the consent answer is in (kind 8; MultiArgRunnable kind 12 runs it
 * through TaskRunnable kind 22): MobileAds starts (AdsInitializer, then DispatchRunnable kind 27),
 * the splash banner shows, and the ads load; their splash task shows the splash ad with
 * [onFinished] as the step after it, so the splash moves on whether an ad shows or not.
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
        // Before the ads load.
        AdsInitializer(activity.application, activity, DispatchRunnable(27, fragment, adManager)).initialize()
        adManager.showBanner(activity, adContainer, "banner_splash", null)
        adManager.onFinished = AdSequenceCallback(onFinished, 2)
        AdManager.loadRemainingAds(adManager, activity)
    }
}
