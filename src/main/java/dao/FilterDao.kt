package dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.veltelix.pirates.team.dress.filter.data.model.VideoLocal
import kotlinx.coroutines.flow.Flow

/**
 * Data access of the filter database: the recorded videos of the library (table video_local).
 * Room's implementation is dao.FilterDao_Impl.
 */
@Dao
interface FilterDao {
    @Insert
    suspend fun insert(video: VideoLocal)

    @Delete
    suspend fun delete(video: VideoLocal)

    /** Every recorded video, emitted again whenever the table changes. */
    @Query("SELECT * FROM video_local")
    fun getAllVideos(): Flow<List<VideoLocal>>
}
