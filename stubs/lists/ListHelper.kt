// Stands in for a Kotlin collections helper merged under another name: the element at an index.
package lists

object ListHelper {
    @JvmStatic
    fun <T> itemAt(index: Int, list: List<T>): T = list[index]
}
