/*
 * Finds the filter whose id is filterId, or sessionId when filterId is null. It sets selectedSound
 * to the sound with that filter's soundId, or to null if none has it. If no filter matches,
 * nothing changes.
 */
package app.camera.ui

class FilterSoundSelector(private val viewModel: CameraViewModel, private val filterId: String?) {

    suspend operator fun invoke() {
        val sounds = viewModel.repository.loadSounds()
        val filters = viewModel.repository.loadFilters()
        val id = this@FilterSoundSelector.filterId ?: viewModel.sessionId
        val selectedFilter = filters.find { it.id == id } ?: return
        val selected = sounds.find { sound -> sound.id == selectedFilter.soundId }
        viewModel.selectedSound.value = selected
    }
}
