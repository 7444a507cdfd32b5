/*
 * Groups pre-caching limits, with separate cellular unit counts and time windows, plus TTL, buffer
 * size and player.
 */
package app.ads

data class VideoPreCachingModel(
    val maxBytes: Long,
    val maxUnitsPerTimeWindow: Int,
    val maxUnitsPerTimeWindowCellular: Int,
    val timeWindow: Long,
    val timeWindowCellular: Long,
    val ttl: Long,
    val bufferSize: Int,
    val videoPlayer: VideoPlayer
)
