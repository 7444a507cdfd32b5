// Stands in for the lambda of kotlinx.serialization's serializer cache (merged into app.mixed.ComponentHolder)
// that computes a missing or cleared cache entry.
package lambdas

import cache.CacheEntry
import functions.SerializerFactory
import kotlin.reflect.KClass

/** [kind] 11, the one used: a cache entry with [factory]'s serializer of [type]. */
class SerializerLoader(@JvmField val kind: Int, private val factory: Any?, private val type: KClass<*>) : () -> Any? {
    override fun invoke(): Any? = CacheEntry((factory as SerializerFactory).create(type))
}
