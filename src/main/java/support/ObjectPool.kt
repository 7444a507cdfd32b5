package support

/** Keeps up to [capacity] released objects so that callers reuse them instead of allocating anew. */
class ObjectPool(private val capacity: Int) {
    private val free = ArrayDeque<Any>()

    /** A released object, or null when the pool is empty. */
    @Synchronized
    fun acquire(): Any? = free.removeFirstOrNull()

    /** Returns [item] to the pool; it is dropped when the pool is full. */
    @Synchronized
    fun release(item: Any): Boolean = free.size < capacity && free.add(item)
}
