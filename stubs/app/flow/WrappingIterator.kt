// Stands in for the Kotlin standard library internal iterator that app.flow.IterableAdapter wraps around a
// supplied iterator (not public API): it hands on the wrapped iterator's elements.
package app.flow

class WrappingIterator(private val wrapped: Iterator<*>) : Iterator<Any?> {
    override fun hasNext(): Boolean = wrapped.hasNext()

    override fun next(): Any? = wrapped.next()
}
