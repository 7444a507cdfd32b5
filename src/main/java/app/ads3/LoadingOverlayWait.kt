/*
 * Keeps a loading screen up while waiting for ads, then drains the AdSequenceRunner queue. An
 * empty item list skips all of this and runs onComplete at once.
 */
package app.ads3

import ads.OnAdFinished
import android.app.Activity
import app.dispatch.AdSequenceRunner
import app.util.LoadingOverlayState
import kotlinx.coroutines.delay

// Shows the loading screen while waiting, then runs the queued ads.
suspend fun loadingOverlayWait(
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
    if (waitForAd && timeoutMillis > 0) {
        if (!LoadingOverlayState.isShown) {
            LoadingOverlayState.isShown = true
            // The isShown flag stops a second LoadingActivity from opening, and finishActivity
            // later closes it by the same request code.
            activity.startActivityForResult(
                android.content.Intent(activity, com.screen.LoadingActivity::class.java),
                1001,
            )
        }
        try {
            delay(timeoutMillis)
        } finally {
            // Because this runs in finally, the overlay closes even when the coroutine is
            // cancelled during the delay.
            if (LoadingOverlayState.isShown) {
                LoadingOverlayState.isShown = false
                activity.finishActivity(1001)
            }
        }
    }
    if (overlay.queue.isNotEmpty()) {
        overlay.drain()
    }
}
