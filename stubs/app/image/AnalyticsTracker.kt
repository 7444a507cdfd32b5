// Stands in for Media3's internal analytics collector (shortened app.image): it stamps events with
// the time and the playing period and hands them to its listeners.
package app.image

import android.os.SystemClock
import androidx.media3.exoplayer.source.MediaSource
import java.util.concurrent.CopyOnWriteArrayList

class AnalyticsTracker {
    /** The queue of media periods; [PeriodQueue.current] is the one playing. */
    class PeriodQueue {
        @JvmField var current: MediaSource.MediaPeriodId? = null
    }

    class EventTime(val realtimeMs: Long, val periodId: MediaSource.MediaPeriodId?)

    @JvmField val periods = PeriodQueue()
    val listeners = CopyOnWriteArrayList<(EventTime, Int, Any) -> Unit>()

    fun eventTime(periodId: MediaSource.MediaPeriodId?) = EventTime(SystemClock.elapsedRealtime(), periodId)

    fun reportEvent(eventTime: EventTime, eventType: Int, data: Any) {
        for (listener in listeners) listener(eventTime, eventType, data)
    }
}

/** An analytics event carrying one number. */
class IntEventData(@JvmField val value: Int)
