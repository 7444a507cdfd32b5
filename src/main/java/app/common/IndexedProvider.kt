package app.common

/** [size] slots, each holding the value last stored at its index. */
class IndexedProvider(size: Int) {
    private val slots = arrayOfNulls<Any>(size)

    operator fun get(index: Int): Any? = slots[index]

    operator fun set(index: Int, value: Any?) {
        slots[index] = value
    }
}
