package app.collections

/** Copies taken before a shared collection is cleared. */
object CollectionUtils {
    @JvmStatic
    fun <K, V> copyOf(map: Map<K, V>): Map<K, V> = LinkedHashMap(map)
}
