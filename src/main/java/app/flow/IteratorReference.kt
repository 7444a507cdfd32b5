/*
 * Exposes Sequence.iterator as a Function1 object, with one shared instance held in iteratorRef.
 */
package app.flow

/**
 * Function reference to [Sequence.iterator].
 */
class IteratorReference : Function1<Sequence<*>, Iterator<*>> {

    override operator fun invoke(p0: Sequence<*>): Iterator<*> {
        return p0.iterator()
    }

    companion object {
        @JvmField
        val iteratorRef: IteratorReference = IteratorReference()
    }
}
