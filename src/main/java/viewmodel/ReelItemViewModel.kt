package viewmodel

import androidx.lifecycle.ViewModel
import com.veltelix.pirates.team.dress.filter.data.model.Video
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * State of one reel page: whether its video is paused, which the page's action button over the
 * video switches and the control button shows.
 */
class ReelItemViewModel : ViewModel() {
    private val paused = MutableStateFlow(false)
    val state: StateFlow<Boolean> = paused.asStateFlow()
    private val tryNow = MutableSharedFlow<Unit>()

    /** One value for each "try now" that goes through; the page then opens the camera on its filter. */
    val tryNowEvents: SharedFlow<Unit> = tryNow.asSharedFlow()

    /** A page that is loaded again starts unpaused. */
    fun onLoaded() {
        paused.value = false
    }

    fun onActionClick(video: Video) {
        paused.value = !paused.value
    }

    /** Called once the recording permissions are held; waits until the page has taken the event. */
    suspend fun onTryNowClicked() {
        tryNow.emit(Unit)
    }
}
