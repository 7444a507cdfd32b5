// Stands in for the component container (Firebase components' ComponentContainer, as ML Kit's merged
// component registrar uses it; not in the build) that app.settings2's component factories build from,
// under the recovering tool's name.
package component

interface AdCallback {
    /** The registered instance of [type], or null when none is. */
    fun <T> get(type: Class<T>): T?

    /** Every registered instance of [type]. */
    fun <T> getAll(type: Class<T>): Set<T>
}
