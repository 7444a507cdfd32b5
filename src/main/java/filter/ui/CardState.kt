package filter.ui

/** Which side of the image matcher the player picked: none yet, the left or the right one. */
enum class CardState {
    NEUTRAL,
    SHOWN_LEFT,
    SHOWN_RIGHT,
}
