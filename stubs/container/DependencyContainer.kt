// Stand-in for Firebase's component container, handed to each component factory.
package container

interface DependencyContainer {
    /** Every registered instance of [type]. */
    fun <T> setOf(type: Qualified<T>): Set<T>
}

/** A component type as the container looks it up. */
class Qualified<T> private constructor(@JvmField val type: Class<T>) {
    companion object {
        @JvmStatic
        fun <T> forClass(type: Class<T>): Qualified<T> = Qualified(type)
    }
}
