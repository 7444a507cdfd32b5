// Stands in for Media3's internal media-metrics listener (shortened app.image): it reports the
// player's events to the platform's playback session.
package app.image

import android.media.metrics.PlaybackSession

class MetricsHolder(@JvmField val logger: PlaybackSession)
