// Stands in for datatransport's event store and its synchronization guard: keeps the stored events by
// transport context in memory; runLocked runs a critical section under the store's lock.
package app.store

import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext

class EventStore {
    @JvmField
    val events = LinkedHashMap<TransportContext, MutableList<EventInternal>>()

    fun runLocked(section: Runnable) = synchronized(this) { section.run() }

    fun persist(context: TransportContext, event: EventInternal) {
        events.getOrPut(context) { ArrayList() }.add(event)
    }
}
