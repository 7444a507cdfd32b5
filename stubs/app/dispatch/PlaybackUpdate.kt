// Stands in for Media3's internal playback-info update (shortened app.dispatch): how many pending
// operations it acknowledges and whether it resets the position.
package app.dispatch

class PlaybackUpdate(
    @JvmField val info: PlaybackInfo,
    @JvmField val count: Int,
    @JvmField val resetPosition: Boolean,
    @JvmField val positionUs: Long,
)
