// Stands in for the lambda of Media3's MediaSourceList.ForwardingEventListener (merged into
// app.mixed.ComponentHolder) that hands a downstream format change to the playlist's listener on the player's
// thread.
package player

import android.util.Pair
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId
import androidx.media3.exoplayer.source.MediaSourceEventListener

/** [kind] 1, the one posted: the format of the media that [listener]'s playlist plays changed. */
class FormatChangedTask(
    private val listener: MediaSourceEventListener,
    private val windowAndPeriod: Pair<Int, MediaPeriodId?>,
    private val mediaLoadData: MediaLoadData,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() = listener.onDownstreamFormatChanged(windowAndPeriod.first, windowAndPeriod.second, mediaLoadData)
}
