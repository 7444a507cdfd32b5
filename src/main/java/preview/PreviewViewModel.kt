package preview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.filter.config.FilterConfigRepository
import com.veltelix.pirates.team.dress.filter.data.model.Video
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The preview's list of sample videos of the other filters than [filterId], which the user can
 * pick next; loaded once, off the main thread, from [configStore].
 */
class PreviewViewModel(val filterId: String, val configStore: FilterConfigRepository) : ViewModel() {
    val videos = MutableStateFlow<List<Video>>(emptyList())

    init {
        viewModelScope.launch(Dispatchers.IO, block = OtherVideosFilter(this))
    }
}
