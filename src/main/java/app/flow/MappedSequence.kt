/*
 * Sequence whose iteration is delegated to MappedSequenceIterator, which receives this whole
 * object.
 */
package app.flow

import iterators.MappedSequenceIterator

public class MappedSequence(
	public val source: Sequence<Any>,
	public val transformer: Function1<Any, Any>,
	) : Sequence<Any> {
	override operator fun iterator(): Iterator<Any> {
		return MappedSequenceIterator(this)
	}
}
