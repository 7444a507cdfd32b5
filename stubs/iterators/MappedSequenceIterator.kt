// Stands in for the Kotlin standard library's internal TransformingSequence iterator, merged into
// app.flow.MappedSequence: each element of the source passed through the transformer, lazily.
package iterators

import app.flow.MappedSequence

class MappedSequenceIterator(sequence: MappedSequence) : Iterator<Any> {
    private val source = sequence.source.iterator()
    private val transformer = sequence.transformer

    override fun hasNext(): Boolean = source.hasNext()

    override fun next(): Any = transformer(source.next())
}
