/*
 * Watches all rows of the video_local table through Room and feeds each result list into the view
 * model's videos value through a StateCollector of kind 0.
 */
package app.video.save

import app.database.QueryCallable
import app.repository.VideoRepository
import kotlinx.coroutines.CoroutineScope

class VideoLocalLoader(
    private val viewModel: DetailLibraryViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dao = (viewModel.repository as VideoRepository).dao
        val query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM video_local", 0)
        val tables = arrayOf("video_local")
        val callable = QueryCallable(2, dao, query)
        // Room runs the query again after each change to video_local, so collect keeps suspending
        // and does not return until the coroutine is cancelled.
        val flow = androidx.room.CoroutinesRoom.createFlow(dao.database, false, tables, callable)
        flow.collect(StateCollector(viewModel, 0))
    }
}
