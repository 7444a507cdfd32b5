package saving

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.VideoRepository
import com.veltelix.pirates.team.dress.filter.ui.fragments.preview.SaveState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The activity's state of saving a recorded video, shared by the screens that save it: [isLoading]
 * while a save runs, then [saveState]'s outcome. The save (app.video.save) reports through
 * [onSaved] and [onSaveFailed], or through [saveResult].
 */
class SaveViewModel(val repository: VideoRepository) : ViewModel() {
    val isLoading = MutableStateFlow(false)

    private val mutableSaveState = MutableStateFlow<SaveState>(SaveState.Idle)
    val saveState: StateFlow<SaveState> = mutableSaveState.asStateFlow()

    /** A save's outcome as the import reports it: (saved, the new file's path); it becomes [saveState]. */
    val saveResult = MutableSharedFlow<Pair<Boolean, String>>()

    init {
        viewModelScope.launch {
            saveResult.collect { (saved, path) -> if (saved) onSaved(path) else onSaveFailed("The video could not be saved") }
        }
    }

    fun onSaved(path: String) {
        isLoading.value = false
        mutableSaveState.value = SaveState.Success(path)
    }

    fun onSaveFailed(message: String) {
        isLoading.value = false
        mutableSaveState.value = SaveState.Error(message)
    }
}
