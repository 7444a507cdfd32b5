// Stand-in for a library's mapping function interface (same shape as functional.ObjectFunction).
package mapping

interface Mapper {
    fun apply(o: Any?): Any?
}
