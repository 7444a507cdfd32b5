// Stand-ins for a media player's error report: a listener that hears errors and the error itself.
package media.core

interface ErrorReporter {
    fun onPlayerError(error: PlayerError)
}

/** An error of a [type] with its [errorCode]; the cause says what failed. */
class PlayerError(val type: Int, cause: Throwable, val errorCode: Int) : Exception(cause.message, cause)
