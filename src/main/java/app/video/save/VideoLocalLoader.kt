package app.video.save

import app.database.QueryCallable
import app.repository.VideoRepository
import kotlinx.coroutines.CoroutineScope

class VideoLocalLoader(
    private val viewModel: DetailLibraryViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dao = (viewModel.repository as VideoRepository).dao
        // The query reads every row and takes no bind arguments.
        val query = R1.u_2.d(0, "SELECT * FROM video_local")
        val tables = arrayOf("video_local")
        val callable = QueryCallable(2, dao, query)
        val flow = c0.w_2(R1.d_2(dao.database, tables, callable, null))
        // Each emitted row list goes to StateCollector kind 0, which sets it on videos.
        flow.collect(StateCollector(viewModel, 0))
    }
}
