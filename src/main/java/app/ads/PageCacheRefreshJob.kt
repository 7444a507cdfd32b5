/*
 * Every 1.5 seconds, compares the downloaded file length with the player's duration and position,
 * and resets the player or relaunches itself on the player's dispatcher.
 */
package app.ads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun refreshPageCache(player: VideoPlayer) {
    delay(1500L)

    val downSize = player.lazyHolder.value?.file?.length() ?: 0L
    val videoDuration = player.duration
    val diff = downSize.minus(player.position)
    val ratio = diff.toFloat() / videoDuration

    if (downSize == videoDuration)
        player.reset()

    else if (ratio > player.volume)
        player.reset()

    else
        player.playbackJob = CoroutineScope(player.dispatcher).launch {
            refreshPageCache(player)
        }
}
