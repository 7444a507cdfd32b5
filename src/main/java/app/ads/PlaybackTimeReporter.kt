/*
 * Polls a VideoPlaybackTimer and sends the current video position to its ad impression as a
 * playbackTime JSON event and as a progress callback.
 */
package app.ads

import kotlinx.coroutines.delay
import org.json.JSONObject

class PlaybackTimeReporter(private val inputPlaybackTimer: VideoPlaybackTimer){

    // Reports the playback position to the ad every 500 ms.
    internal suspend fun run() {
        // The loop has no exit; it stops only when the coroutine is cancelled.
        while (true) {
            delay(500)
            // adView is read again on every tick, and a null value skips the tick.
            val adView = inputPlaybackTimer.adView
            if (adView != null) {
                // Milliseconds become float seconds, so 2500 ms gives 2.5.
                val currentPositionInSeconds = inputPlaybackTimer.videoProgress.currentPositionMs() / 1000f
                val privateDuration = adView.videoDuration / 1000f

                val nativeAdListener = adView.eventSender
                if (nativeAdListener != null) {
                    nativeAdListener.sendEvent(
                        "playbackTime",
                        JSONObject().apply { put("seconds", currentPositionInSeconds) }
                            .toString(),
                        adView.webViewHolder?.webView,
                        adView.location,
                        adView.adTypeName,
                    )
                }

                // Runs even without an event sender, passing duration then position, both in
                // seconds.
                adView.onVideoProgress(
                    privateDuration,
                    currentPositionInSeconds
                )
            }
        }
    }
}
