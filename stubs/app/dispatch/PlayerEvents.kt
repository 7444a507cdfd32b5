// Stands in for Media3's internal listener set (shortened app.dispatch): events go out by number
// to every listener added.
package app.dispatch

import java.util.concurrent.CopyOnWriteArrayList

class PlayerEvents {
    val listeners = CopyOnWriteArrayList<(Int, Any) -> Unit>()

    fun sendMessage(type: Int, event: Any) {
        for (listener in listeners) listener(type, event)
    }
}
