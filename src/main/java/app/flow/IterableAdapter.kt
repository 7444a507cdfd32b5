/*
 * Adapts one of four source kinds to Iterable, deciding on each iterator() call how to read source
 * from constructorId. An id that does not match the source's real type fails with
 * ClassCastException.
 */
package app.flow

import elements.ElementContainer
import iterators.ContainerIterator

/**
 * [Iterable] over a sequence, an element container, an array or an iterator supplier,
 * picked by [constructorId].
 */
@Suppress("UNCHECKED_CAST")
class IterableAdapter(
    private val source: Any,
    constructorId: Int
) : Iterable<Any?> {
    private val constructorId: Int

    init {
        this.constructorId = constructorId
    }

    override operator fun iterator(): Iterator<Any?> {
        when(constructorId) {
            1 -> {
                return ContainerIterator(source as ElementContainer)
            }
            2 -> {
                return (source as Array<*>).iterator()
            }
            0 -> {
                return (source as Sequence<Any?>).iterator()
            }
            else -> {
                // Any id other than 0, 1 or 2 treats source as a supplier and wraps the iterator
                // it returns.
                return WrappingIterator((source as () -> Any?).invoke() as Iterator<*>)
            }
        }
    }
}
