package player

/** What a screen hears from its [VideoPlayerController]. */
interface PlayerProgressListener {
    /**
     * The playing state changed: [currentMs] is how long the play control animates, [playing]
     * whether it plays, and [buffering] whether the control may show while paused.
     */
    fun updatePlayback(currentMs: Long, playing: Boolean, buffering: Boolean)

    /** The first frame is ready, so the screen's loading cover can go. */
    fun hideLoading()
}
