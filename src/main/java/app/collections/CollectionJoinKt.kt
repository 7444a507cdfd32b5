package app.collections

/** Kotlin's first-element lookup under the recovered facade name that merged callers use. */
object CollectionJoinKt {
    @JvmStatic
    fun <T> firstOrNull(list: List<T>): T? = list.firstOrNull()
}
