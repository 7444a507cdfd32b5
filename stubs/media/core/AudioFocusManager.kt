// Stands in for a media player library's internal audio focus manager (shortened media.core), whose
// focus changes ActionRunnable kind 13 handles: it records the focus state, tells the player and
// gives focus up on a permanent loss.
package media.core

import android.media.AudioManager

class AudioFocusManager(
    private val audioManager: AudioManager,
    val playerControl: PlayerControl?,
) : AudioManager.OnAudioFocusChangeListener {
    /** 0 no focus, 1 focused, 2 lost for a while, 3 ducked. */
    var focusState = 0
        private set

    fun setFocusState(state: Int) {
        focusState = state
    }

    @Suppress("DEPRECATION")
    fun abandonFocus() {
        audioManager.abandonAudioFocus(this)
        focusState = 0
    }

    override fun onAudioFocusChange(focusChange: Int) = Unit

    /** The player whose play-when-ready state follows the focus. */
    class PlayerControl(val player: Player)

    interface Player {
        fun playWhenReady(): Boolean

        /** command: -1 do not play, 0 wait for focus, 1 play; reason: 1 focus gained, 2 focus lost. */
        fun updatePlayWhenReady(command: Int, reason: Int, playWhenReady: Boolean)
    }
}
