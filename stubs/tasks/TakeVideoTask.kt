// Stands in for the next step of Digital Turbine's Ignite authentication (OneDT SDK, not served), under
// the recovering tool's name: what runs on the main thread once the service's version is resolved
// (DispatchTask kind 11).
package tasks

class TakeVideoTask(private val step: Runnable) : Runnable {
    override fun run() = step.run()
}
