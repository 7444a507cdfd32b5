package viewmodel

import androidx.lifecycle.ViewModel
import com.veltelix.pirates.team.dress.filter.data.model.Video
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * State of one reel page: whether its video is paused, which the page's action button over the
 * video switches and the control button shows.
 */
class ReelItemViewModel : ViewModel() {
    private val paused = MutableStateFlow(false)
    val state: StateFlow<Boolean> = paused.asStateFlow()

    /** A page that is loaded again starts unpaused. */
    fun onLoaded() {
        paused.value = false
    }

    fun onActionClick(video: Video) {
        paused.value = !paused.value
    }
}
