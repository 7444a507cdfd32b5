package callbacks

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ads2.AdManager
import app.ads2.AdsInitializer
import app.dispatch4.DispatchRunnable
import app.picker.AdSequenceCallback

/**
 * What the splash runs once the consent answer is in (kind 8, its one caller; MultiArgRunnable kind
 * 12 runs it through TaskRunnable kind 22): MobileAds and Audience Network start (AdsInitializer),
 * the splash banner goes into the splash's ad container, and the ads load; their splash task shows
 * the splash ad with [onFinished] as the step after it, so the splash moves on whether an ad shows
 * or not. DispatchRunnable kind 27, run once MobileAds is ready, finds the splash gone, or its ad
 * already out of the pool (shown, or taken by the start's interstitial), so it shows no second ad and
 * only hands on to [onFinished]; the splash leaves once however often that runs.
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
        // Before the ads load; once MobileAds is ready, kind 27 drives the splash ad too.
        AdsInitializer(activity.application, activity, DispatchRunnable(27, fragment, adManager)).initialize()
        adManager.showBanner(activity, adContainer, "banner_splash", null)
        adManager.onFinished = AdSequenceCallback(onFinished, 2)
        AdManager.loadRemainingAds(adManager, activity)
    }
}
