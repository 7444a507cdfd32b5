// Stands in for Media3's internal playback-info snapshot (shortened app.dispatch): the timeline,
// the playing period and its positions.
package app.dispatch

import androidx.media3.common.Timeline
import androidx.media3.exoplayer.source.MediaSource

class PlaybackInfo(
    @JvmField val timeline: Timeline,
    @JvmField val periodId: MediaSource.MediaPeriodId,
    @JvmField val positionUs: Long,
    @JvmField val lastPositionUs: Long,
)
