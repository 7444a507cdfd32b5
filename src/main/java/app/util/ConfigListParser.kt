package app.util

/**
 * Reads the remote config's lists of numbers, stored as "a;b;c" (the form AdConfigJson writes back);
 * an empty string is an empty list, a part that isn't a number throws.
 */
object ConfigListParser {
    fun parse(value: String): List<Int> =
        value.split(';').map { it.trim() }.filter { it.isNotEmpty() }.map { it.toInt() }
}
