// Stands in for datatransport's default scheduler internals: the registered backends by name, the event
// store that guards writes, and the task that stores one prepared event under that guard.
package app.scheduling

import app.backend.EventBackend
import app.store.EventStore
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import java.util.logging.Logger

class EventScheduler(@JvmField val backendRegistry: Map<String, EventBackend>, @JvmField val guard: EventStore) {
    companion object {
        @JvmField
        val LOGGER: Logger = Logger.getLogger("DefaultScheduler")
    }
}

class StoreEventTask(
    private val scheduler: EventScheduler,
    private val context: TransportContext,
    private val event: EventInternal
) : Runnable {
    override fun run() = scheduler.guard.persist(context, event)
}
