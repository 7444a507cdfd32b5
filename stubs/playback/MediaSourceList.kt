// Stands in for Media3's package-private MediaSourceList, whose forwarding event listener is merged into
// app.mixed.ComponentHolder: the player's analytics listener and the handler that events are posted on,
// and the forwarding listener's task of a failed load.
package playback

import android.util.Pair
import androidx.media3.common.util.HandlerWrapper
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId
import androidx.media3.exoplayer.source.MediaSourceEventListener
import java.io.IOException

class MediaSourceList(@JvmField val eventListener: MediaSourceEventListener, @JvmField val eventHandler: HandlerWrapper)

/** Tells [listener] of a failed load on the player's thread; [kind] is the recovered selector. */
class LoadErrorTask(
    private val listener: MediaSourceEventListener,
    private val windowAndPeriod: Pair<Int, MediaPeriodId?>,
    private val loadEventInfo: LoadEventInfo,
    private val mediaLoadData: MediaLoadData,
    private val error: IOException,
    private val wasCanceled: Boolean,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() = listener.onLoadError(
        windowAndPeriod.first, windowAndPeriod.second, loadEventInfo, mediaLoadData, error, wasCanceled
    )
}
