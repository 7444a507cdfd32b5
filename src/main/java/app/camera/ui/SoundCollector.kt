/*
 * Shows the selected sound on the right panel and drives the fragment's audio player. A sound with
 * a non-empty soundUrl() shows its name, the close button and the divider, and starts playing that
 * URL. Null or an empty URL shows the select_sound string, hides both views and sets the player's
 * playWhenReady to false.
 */
package app.camera.ui

import android.view.View
import com.veltelix.pirates.team.dress.filter.R
import com.veltelix.pirates.team.dress.filter.data.model.Sound
import com.veltelix.pirates.team.dress.filter.ui.fragments.camera.CameraFragment
import ui.binding.CameraBinding

class SoundCollector(private val fragment: CameraFragment) {

    suspend operator fun invoke(sound: Sound?) {
        val binding = (fragment.binding!! as CameraBinding)

        val hasSound = sound != null && sound.soundUrl().isNotEmpty()
        val sourceInput = sound?.soundUrl() ?: ""
        val text = if (hasSound) {
            sound?.name() ?: ""
        } else {
            fragment.getString(R.string.select_sound)
        }

        binding.rightPanel.closeButton.visibility = if (hasSound) View.VISIBLE else View.GONE
        binding.rightPanel.divider.visibility = if (hasSound) View.VISIBLE else View.GONE
        binding.rightPanel.soundName.text = text
        if (hasSound) {
            fragment.audioPlayer().play(sourceInput)
        } else {
            fragment.audioPlayer().player.playWhenReady = false
        }
    }
}
