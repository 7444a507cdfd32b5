package player

/** Hears a PlaybackController's player: its position and state on every change, and its release. */
interface PlaybackListener {
    fun onPlaybackReset()

    fun onPlaybackChanged(position: Long, isPlaying: Boolean, isEnded: Boolean)
}
