package app.video.save

import androidx.lifecycle.ViewModel
import app.repository.VideoRepository
import app.util.ViewModelHelper
import com.veltelix.pirates.team.dress.filter.data.model.VideoLocal
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The recorded videos of the library and the edits on them: [videos] follows the database table
 * from creation on, a deletion reports on [deletedEvent] (false when it failed).
 */
open class DetailLibraryViewModel(val repository: VideoRepository) : ViewModel() {
    val videos = MutableStateFlow<List<VideoLocal>>(emptyList())

    /** Buffered, so that a failure handler can report without suspending. */
    val deletedEvent = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val queryEvent = MutableSharedFlow<Pair<Boolean, String>>(extraBufferCapacity = 1)
    val loadingEvent = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    init {
        // The table's rows reach videos through StateCollector kind 0, on each change of the table.
        ViewModelHelper.launch(this, VideoLocalLoader(this))
    }
}
