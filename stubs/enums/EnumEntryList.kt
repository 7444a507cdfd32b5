// Stands in for Kotlin's internal enum-entries list (kotlin.enums, not public): a read-only list over
// an enum class's constants.
package enums

class EnumEntryList(private val entries: Array<Enum<*>>) : AbstractList<Enum<*>>() {
    override val size: Int get() = entries.size
    override fun get(index: Int): Enum<*> = entries[index]
}
