/*
 * Only the private flow is written, and only by the init load; collectors of the read-only state
 * see an empty list until that load ends.
 */
package reels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.filter.config.FilterConfigRepository
import com.veltelix.pirates.team.dress.filter.data.model.Video
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** The reels pager's videos: the trending sample videos, loaded once off the main thread. */
class ReelsViewModel(private val configStore: FilterConfigRepository) : ViewModel() {
    private val videos = MutableStateFlow<List<Video>>(emptyList())
    val state: StateFlow<List<Video>> = videos.asStateFlow()

    init {
        // Runs once per view model on the IO dispatcher and is cancelled with viewModelScope when
        // the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) { videos.value = configStore.loadVideos() }
    }
}
