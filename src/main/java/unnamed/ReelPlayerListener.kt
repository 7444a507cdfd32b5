package unnamed

/** What a reel page hears from its player: seeks and the first frame being ready. */
interface ReelPlayerListener {
    /** A seek to [timeMs]; the flags say whether the control button scales and shows. */
    fun onSeekChanged(timeMs: Long, firstFlag: Boolean, secondFlag: Boolean)

    /** The video shows: the loading progress and the black cover go. */
    fun hideProgressAndBlack()
}
