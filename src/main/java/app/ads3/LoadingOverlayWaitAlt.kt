/*
 * Follows the same flow as loadingOverlayWait: with items present and waitForAd set, it opens
 * LoadingActivity for timeoutMillis, closes it afterwards, then drains any queued ads.
 */
package app.ads3

import ads.OnAdFinished
import android.app.Activity
import android.content.Intent
import app.dispatch.AdSequenceRunner
import app.util.LoadingOverlayState
import com.screen.LoadingActivity
import kotlinx.coroutines.delay

// Shows the loading screen while waiting, then runs the queued ads.
suspend fun loadingOverlayWaitAlt(
    items: List<String>,
    onComplete: OnAdFinished,
    waitForAd: Boolean,
    timeoutMillis: Long,
    activity: Activity,
    overlay: AdSequenceRunner,
) {
    if (items.isEmpty()) {
        onComplete.run()
        return
    }

    // A zero or negative timeout skips the overlay and goes straight to draining.
    if (waitForAd && timeoutMillis > 0) {
        if (!LoadingOverlayState.isShown) {
            LoadingOverlayState.isShown = true
            activity.startActivityForResult(
                Intent(activity, LoadingActivity::class.java),
                1001,
            )
        }
        try {
            delay(timeoutMillis)
        } finally {
            if (LoadingOverlayState.isShown) {
                LoadingOverlayState.isShown = false
                activity.finishActivity(1001)
            }
        }
    }

    // If the delay is cancelled, the exception propagates after the finally block, so this drain
    // is never reached.
    if (overlay.queue.isNotEmpty()) {
        overlay.drain()
    }
}
