// Stand-in for the argument and state checks that libraries merged into the app call (Guava-style).
package checks

object Preconditions {
    @JvmStatic
    fun checkState(expression: Boolean) {
        if (!expression) throw IllegalStateException()
    }

    @JvmStatic
    fun <T> checkNotNull(reference: T?, message: Any?): T =
        reference ?: throw NullPointerException(message.toString())
}
