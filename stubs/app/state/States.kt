// Stands in for a library's ranked state types, kept in a state flow: a ranked state is replaced only by
// a higher priority, a final one never, a resettable one (or the initial default) by any state.
package app.state

interface TrackedState {
    val priority: Int
}

open class RankedState(override val priority: Int) : TrackedState

open class FinalState(override val priority: Int) : TrackedState

open class ResettableState(override val priority: Int) : TrackedState

class InitialState private constructor() : TrackedState {
    override val priority = 0

    companion object {
        @JvmField
        val DEFAULT = InitialState()
    }
}
