package app.repository

import android.content.Context
import com.veltelix.pirates.team.dress.filter.data.model.VideoLocal
import dao.FilterDao_Impl
import kotlinx.coroutines.flow.Flow

/**
 * The library's recorded videos: their rows in the Room database (through [dao]) and their files
 * in the app's storage, which [context] gives.
 */
class VideoRepository(val context: Context, val dao: FilterDao_Impl) {
    fun videos(): Flow<List<VideoLocal>> = dao.getAllVideos()

    suspend fun insert(video: VideoLocal) = dao.insert(video)

    suspend fun delete(video: VideoLocal) = dao.delete(video)
}
