// Stand-in for a library's one-argument function interface.
package functional

interface ObjectFunction {
    fun apply(o: Any?): Any?
}
