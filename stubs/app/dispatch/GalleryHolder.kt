// Stands in for a media library's playlist internals (shortened app.dispatch): ActionRunnable kind 0
// reads the item at a position and sends an event through the holder's analytics collector.
package app.dispatch

import app.callbacks.CodeHolder

class GalleryHolder(val holder: List<Entry>, val collector: EventCollector) {
    class Entry(val payload: Any)

    interface EventCollector {
        fun currentEventTime(): Long

        fun sendEvent(eventTime: Long, eventType: Int, event: CodeHolder)
    }
}

/** A playlist item and its index in the playlist. */
class PositionedItem(val index: Int)
