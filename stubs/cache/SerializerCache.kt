// Stands in for kotlinx.serialization's internal serializer cache (the class-value cache, its soft entries and
// cache entries), merged into app.mixed.ComponentHolder; kotlinx.serialization isn't in the build.
package cache

import java.lang.ref.SoftReference
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import serial.Serializer

interface SerializerCache {
    /** The serializer of [key]'s class, computed once and then reused. */
    fun get(key: KClass<*>): Serializer
}

/** The soft entry of each class, made on first use. */
class ClassValueStore {
    private val entries = ConcurrentHashMap<Class<*>, SoftEntry>()

    fun get(type: Class<*>): SoftEntry = entries.getOrPut(type) { SoftEntry() }
}

/** A softly held value: the garbage collector may clear it, and [getOrSet] computes it again. */
class SoftEntry {
    @JvmField
    @Volatile
    var reference = SoftReference<Any?>(null)

    @Synchronized
    fun getOrSet(factory: () -> Any?): Any? =
        reference.get() ?: factory().also { reference = SoftReference(it) }
}

class CacheEntry(@JvmField val serializer: Serializer)
