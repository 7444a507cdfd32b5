// Stands in for Media3 DefaultAudioSink's private static state of its asynchronous audio-track
// releases (not part of its public API): the lock, the count of pending releases and the executor
// that runs them, which app.dispatch2.TaskRunner's release task counts down and shuts.
package app.dispatch2

import java.util.concurrent.ExecutorService

object AudioTrackSink {
    /** Guards [pendingReleaseCount] and [releaseExecutor]. */
    val releaseLock = Any()

    /** Releases queued and not yet finished. */
    var pendingReleaseCount = 0

    /** Runs the releases; cleared when the last one finishes. */
    var releaseExecutor: ExecutorService? = null
}
