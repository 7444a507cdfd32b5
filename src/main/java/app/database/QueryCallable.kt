package app.database

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.veltelix.pirates.team.dress.filter.data.model.VideoLocal
import dao.FilterDao_Impl
import java.util.concurrent.Callable

/**
 * Room's read of [query] on the dao's database into video_local rows. kind names the query of the
 * generated code (2: every recorded video); the query is released when the flow no longer needs it.
 */
class QueryCallable(
    val kind: Int,
    private val dao: FilterDao_Impl,
    private val query: RoomSQLiteQuery
) : Callable<List<VideoLocal>> {
    override fun call(): List<VideoLocal> {
        val cursor = query(dao.database, query, false, null)
        try {
            val idColumn = getColumnIndexOrThrow(cursor, "id")
            val pathColumn = getColumnIndexOrThrow(cursor, "path")
            val dateColumn = getColumnIndexOrThrow(cursor, "date")
            val videos = ArrayList<VideoLocal>(cursor.count)
            while (cursor.moveToNext()) {
                videos.add(VideoLocal(cursor.getInt(idColumn), cursor.getString(pathColumn), cursor.getLong(dateColumn)))
            }
            return videos
        } finally {
            cursor.close()
        }
    }

    protected fun finalize() {
        query.release()
    }
}
