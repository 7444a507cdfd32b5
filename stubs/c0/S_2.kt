// Stands in for an outside data store and its final state (under the recovering tool's names) that
// app.video.save.StateCollector kind 3 closes: h holds the current state (C), c0_2 is the final one.
package c0

class S_2(@JvmField val h: StateHolder = StateHolder()) {
    companion object {
        /** Moves [store] to its final state when [final] is true. */
        @JvmStatic
        fun e(store: S_2, final: Boolean) {
            if (final) store.h.state = c0_2()
        }
    }
}

class StateHolder {
    @Volatile
    var state: Any? = null

    /** The current state. */
    fun C(): Any? = state
}

class c0_2
