/*
 * Suspends the calling coroutine for the DelaySpec's delayMillis.
 */
package app.ads

import kotlinx.coroutines.delay
import timing.DelaySpec

class PlaybackDelayTask(private val inputTargetPair: DelaySpec) {
    internal suspend fun run() {
        delay(inputTargetPair.delayMillis)
    }
}
