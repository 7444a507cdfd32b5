// Stands in for a Media3 internal posted task (shortened app.dispatch2): EventDispatchTask kind 10
// posts one to hand an item to its controller on the controller's handler.
package app.dispatch2

class DispatchRunnable(val controller: DispatchController, val item: DispatchItem, val kind: Int) : Runnable {
    override fun run() = item.deliver(controller)
}
