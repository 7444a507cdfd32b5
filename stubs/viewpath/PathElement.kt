// Stands in for the Facebook SDK's codeless-events path element (internal, not served under this
// name): one level of a view path, with the fields that [flags] selects for matching.
package viewpath

class PathElement(
    val className: String?,
    val index: Int,
    val viewId: Int,
    val text: String?,
    val tag: String?,
    val description: String?,
    val hint: String?,
    /** Bits: 1 id, 2 text, 4 tag, 8 content description, 0x10 hint. */
    val flags: Int,
)
