package saving

import androidx.lifecycle.ViewModel
import com.veltelix.pirates.team.dress.filter.ui.fragments.preview.SaveState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The activity's state of saving a recorded video, shared by the screens that save it: [isLoading]
 * while a save runs, then [saveState]'s outcome. The save (app.video.save) reports through
 * [onSaved] and [onSaveFailed].
 */
class SaveViewModel : ViewModel() {
    val isLoading = MutableStateFlow(false)

    private val mutableSaveState = MutableStateFlow<SaveState>(SaveState.Idle)
    val saveState: StateFlow<SaveState> = mutableSaveState.asStateFlow()

    fun onSaved(path: String) {
        isLoading.value = false
        mutableSaveState.value = SaveState.Success(path)
    }

    fun onSaveFailed(message: String) {
        isLoading.value = false
        mutableSaveState.value = SaveState.Error(message)
    }
}
