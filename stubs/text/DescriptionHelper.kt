// Stands in for Guava's MoreObjects.ToStringHelper, whose value list is private in Guava: a class name
// and the values added as nodes after [tail], written as "Name{value, value}" (DispatchTask.toString).
package text

import app.mixed.ItemLayoutBinding

class DescriptionHelper(private val className: String) {
    private val head = ItemLayoutBinding()

    /** The last value node; a new one is linked after it. */
    @JvmField
    var tail: Any? = head

    override fun toString(): String {
        val text = StringBuilder(className).append('{')
        var node = head.next
        while (node != null) {
            text.append(node.value)
            node = node.next
            if (node != null) text.append(", ")
        }
        return text.append('}').toString()
    }
}
