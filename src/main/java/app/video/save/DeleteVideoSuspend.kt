/*
 * Deletes one saved video as a suspending step. The file goes first, then its database row is
 * removed. Afterwards the list is reloaded and a deleted event is emitted.
 */
package app.video.save

import app.dao.VideoLocalWriteCallable
import app.repository.VideoRepository
import app.util.ViewModelHelper
import com.veltelix.pirates.team.dress.filter.data.model.VideoLocal
import java.io.File
import kotlinx.coroutines.CoroutineScope

class DeleteVideoSuspend(
    private val videoLocal: VideoLocal,
    private val viewModel: DetailLibraryViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val file = File(videoLocal.path)
        // A missing file is skipped, so the database row is still removed; the boolean that delete
        // returns is not checked.
        if (file.exists()) {
            file.delete()
        }
        // Remove the row from the database, then reload the list and report the deletion
        val dao = (viewModel.repository as VideoRepository).dao
        androidx.room.CoroutinesRoom.execute(dao.database, true, VideoLocalWriteCallable(dao, videoLocal, 1))
        ViewModelHelper.launch(viewModel, VideoLocalLoader(viewModel))
        viewModel.deletedEvent.emit(true)
    }
}
