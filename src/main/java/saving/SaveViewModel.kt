package saving

import androidx.lifecycle.ViewModel
import app.repository.VideoRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The activity's state of saving a recorded video, shared by the screens that save it: [isLoading]
 * while a save runs, then [saveResult]'s outcome, which the save (app.video.save) reports.
 */
class SaveViewModel(val repository: VideoRepository) : ViewModel() {
    val isLoading = MutableStateFlow(false)

    /** A save's outcome: (saved, the new file's path); the preview's SaveStateCollector takes it. */
    val saveResult = MutableSharedFlow<Pair<Boolean, String>>()
}
