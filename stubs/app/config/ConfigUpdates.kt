// Stands in for an outside library's update dispatch (not served) that MultiArgRunnable kind 15
// runs: a registration's index and reference, the update, and the listener that hears it.
package app.config

class ConfigHolder(@JvmField val index: Int, @JvmField val reference: Any?)

/** The keys that changed. */
class ConfigUpdate(@JvmField val updatedKeys: Set<String>)

fun interface ConfigListener {
    fun onConfigUpdated(index: Int, reference: Any?, update: ConfigUpdate)
}
