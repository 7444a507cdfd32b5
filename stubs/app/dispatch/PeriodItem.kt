// Stands in for Media3's internal playlist-entry snapshot (shortened app.dispatch): one held
// source's current timeline.
package app.dispatch

import androidx.media3.common.Timeline

class PeriodItem(@JvmField var timeline: Timeline)
