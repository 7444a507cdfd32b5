// Stand-in for the transport runtime's priorities, stored in its database as their ordinal.
package priority

enum class PriorityMapping {
    DEFAULT, VERY_LOW, HIGHEST;

    companion object {
        @JvmStatic
        fun fromValue(value: Int): PriorityMapping =
            entries.getOrNull(value) ?: throw IllegalArgumentException("Unknown Priority for value $value")
    }
}
