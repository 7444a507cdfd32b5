package app.util

/** Kotlin's list copy under the recovered facade name that merged callers use. */
object ListConversions {
    @JvmStatic
    fun <T> toList(items: Iterable<T>): List<T> = items.toList()
}
