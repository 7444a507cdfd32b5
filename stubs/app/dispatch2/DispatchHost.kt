// Stands in for a Media3 internal callback host (shortened app.dispatch2) that forwards items to
// its controller.
package app.dispatch2

class DispatchHost(@JvmField val controller: DispatchController)

/** Work that a controller runs on its own handler's thread. */
fun interface DispatchItem {
    fun deliver(controller: DispatchController)
}
