/*
 * Builds the sound list with a leading "none" entry, then after 400 ms publishes it and the
 * pending selection.
 */
package app.sound.selection

import app.filter.config.AssetFilterConfigRepository
import com.veltelix.pirates.team.dress.filter.data.model.Sound
import kotlinx.coroutines.delay

suspend fun SoundViewModel.loadSounds(selectedSound: Sound?) {
    // The cast throws ClassCastException unless repository is an AssetFilterConfigRepository.
    val response = (repository as AssetFilterConfigRepository).loadSounds()

    // The "none" entry always comes first
    val mutableList = mutableListOf<Sound>()
    mutableList.add(Sound(isNone = true))
    mutableList.addAll(response)
    delay(400)
    soundsState.value = mutableList
    pendingSound.value = selectedSound
}
