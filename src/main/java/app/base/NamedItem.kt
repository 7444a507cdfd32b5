/*
 * Abstract named item whose string form is its name; subclasses supply the duration.
 */
package app.base

abstract class NamedItem(
    val name: String,
    val selected: Boolean
) {

    var group: FutureCallback? = null
    var position: Long = -1

    final override fun toString(): String = name

    abstract fun getDuration(): Long
}
