// Stands in for Digital Turbine's Ignite authentication component and its helpers (DT's OneDT SDK, not
// served), under the recovering tool's names: the service's version, resolved off the main thread and
// then handed to the component's next step on the main thread (DispatchTask kind 11).
package ignite

import version.VersionResult

class IgniteComponent(@JvmField val service: Service) {
    /** The resolved version of the Ignite service; null until resolved. */
    @Volatile
    @JvmField
    var versionResult: VersionResult? = null

    fun isAvailable(): Boolean = service.isConnected()

    /** The bound Ignite service. */
    interface Service {
        fun isConnected(): Boolean

        /** The service's version, as JSON. */
        fun version(): String
    }
}
