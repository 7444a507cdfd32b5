// Stands in for the indexed container that app.flow.IterableAdapter iterates (a library internal merged into
// the app, not exposed by a served library's public API): a size and the element at an index.
package elements

interface ElementContainer {
    val size: Int

    fun elementAt(index: Int): Any?
}
