// Stand-in for a media library's small builder holding up to three values; kind says whose.
package holder

class ValueHolder(@JvmField val kind: Int) {
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null
}
