// Stands in for Media3's package-private MediaSourceList.MediaSourceHolder, as the forwarding event listener
// merged into app.mixed.ComponentHolder reads it: one media source of the playlist.
package player

import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId

class MediaSourceHolder(@JvmField val uid: Any) {
    /** The periods of this source that are created and not released yet. */
    @JvmField
    val activeMediaPeriodIds = ArrayList<MediaPeriodId>()

    /** The index of this source's first window in the playlist's timeline. */
    @JvmField
    var firstWindowIndexInChild = 0
}
