package library

import androidx.lifecycle.viewModelScope
import app.repository.VideoRepository
import app.video.save.DetailLibraryViewModel
import com.veltelix.pirates.team.dress.filter.data.model.VideoLocal
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/** What the video list shows: the recorded videos, in table order. */
data class LibraryUiState(val videoModels: List<VideoLocal> = emptyList())

/**
 * The library screens' view model: the list screen renders [state], the detail screen deletes
 * through the inherited edits and follows [detailState].
 */
class LibraryViewModel(repository: VideoRepository) : DetailLibraryViewModel(repository) {
    val state: StateFlow<LibraryUiState> =
        videos.map { LibraryUiState(it) }.stateIn(viewModelScope, SharingStarted.Eagerly, LibraryUiState())

    /** The outcome of each deletion on the detail screen. */
    val detailState: SharedFlow<Boolean> get() = deletedEvent
}
