// Stands in for the lambdas of Media3's MediaSourceList.ForwardingEventListener (merged into
// app.mixed.ComponentHolder) that hand a load event to the list's listener on the player's thread.
package player

import android.util.Pair
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId
import androidx.media3.exoplayer.source.MediaSourceEventListener

/** Tells [listener] of a load event: [kind] 0 a cancelled load, 1 a started one, 2 a completed one. */
class LoadEventTask(
    private val listener: MediaSourceEventListener,
    private val windowAndPeriod: Pair<Int, MediaPeriodId?>,
    private val loadEventInfo: LoadEventInfo,
    private val mediaLoadData: MediaLoadData,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        val windowIndex = windowAndPeriod.first
        val periodId = windowAndPeriod.second
        when (kind) {
            0 -> listener.onLoadCanceled(windowIndex, periodId, loadEventInfo, mediaLoadData)
            1 -> listener.onLoadStarted(windowIndex, periodId, loadEventInfo, mediaLoadData)
            else -> listener.onLoadCompleted(windowIndex, periodId, loadEventInfo, mediaLoadData)
        }
    }
}
