// Stands in for datatransport's transport backend in the merged class's shape: it prepares (decorates) an
// event before the event is stored.
package app.backend

import com.google.android.datatransport.runtime.EventInternal

fun interface EventBackend {
    fun prepareEvent(event: EventInternal): EventInternal
}
