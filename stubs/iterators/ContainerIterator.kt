// Stands in for the iterator over an elements.ElementContainer (a library internal merged into the app):
// walks the container by index, from 0 up to its size.
package iterators

import elements.ElementContainer

class ContainerIterator(private val container: ElementContainer) : Iterator<Any?> {
    private var index = 0

    override fun hasNext(): Boolean = index < container.size

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        return container.elementAt(index++)
    }
}
