// Stands in for Media3's internal player implementation (shortened app.dispatch), merged with the
// preview screen's play/pause control: EventDispatchTask kind 2 applies batched playback-info
// updates, DispatchTask kind 1 toggles skip-silence, ClickHandler kind 7 pauses and resumes.
package app.dispatch

import androidx.media3.common.Player
import androidx.media3.common.Timeline
import app.image.AnalyticsTracker

class PreviewController(
    @JvmField var player: Player?,
    @JvmField var playbackInfo: PlaybackInfo,
    @JvmField val analytics: AnalyticsTracker,
) {
    /** Skip-silence state; listeners hear event 23 when it flips. */
    @JvmField var enabled = false
    @JvmField val events = PlayerEvents()
    @JvmField var pausedByUser = false

    /** Playback-info updates still in flight; state is applied when this reaches zero. */
    @JvmField var pendingCount = 0
    @JvmField var positionUs = 0L
    @JvmField var pendingReset = false
    @JvmField var currentWindowIndex = 0
    @JvmField var currentPositionUs = 0L
    @JvmField val periods: MutableList<PeriodItem> = ArrayList()
    @JvmField val window = Timeline.Window()

    fun pause() {
        player?.pause()
    }

    /**
     * Takes [info] as the current state and tells listeners: event 0 with the reason when the
     * timeline changed, event 11 with the position when playback jumped.
     */
    fun updatePlaybackInfo(
        info: PlaybackInfo,
        timelineChangeReason: Int,
        positionDiscontinuity: Boolean,
        requestedPositionUs: Long,
        discontinuityPositionUs: Long,
        maskingWindowIndex: Int,
        repeatCurrentItem: Boolean,
    ) {
        val previous = playbackInfo
        playbackInfo = info
        if (maskingWindowIndex >= 0) currentWindowIndex = maskingWindowIndex
        currentPositionUs = if (positionDiscontinuity) discontinuityPositionUs else requestedPositionUs
        if (previous.timeline != info.timeline) events.sendMessage(0, timelineChangeReason)
        if (positionDiscontinuity || repeatCurrentItem) events.sendMessage(11, discontinuityPositionUs)
    }
}
