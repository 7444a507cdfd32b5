/*
 * Implements FilterDao on Room. Insert and delete run their adapters through
 * CoroutinesRoom.execute inside a transaction, and getAllVideos wraps a prepared query in a flow.
 */
package dao

import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import app.dao.VideoLocalWriteCallable
import app.database.QueryCallable
import com.veltelix.pirates.team.dress.filter.data.model.VideoLocal
import kotlinx.coroutines.flow.Flow

/** What room-compiler generates for [FilterDao]: its statements bound to [database]. */
class FilterDao_Impl(val database: RoomDatabase) : FilterDao {
    /** Binds a row without its id, so that SQLite gives it the next one. */
    val insertionAdapterOfVideoLocal = object : EntityInsertionAdapter<VideoLocal>(database) {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next id. Any other id is
        // inserted as given, and an id already in the table aborts the insert.
        override fun createQuery() = "INSERT OR ABORT INTO `video_local` (`id`,`path`,`date`) VALUES (nullif(?, 0),?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: VideoLocal) {
            statement.bindLong(1, entity.id.toLong())
            statement.bindString(2, entity.path)
            statement.bindLong(3, entity.date)
        }
    }

    val deletionAdapterOfVideoLocal = object : EntityDeletionOrUpdateAdapter<VideoLocal>(database) {
        // Rows are matched by id alone, so the entity's path and date play no part in the delete.
        override fun createQuery() = "DELETE FROM `video_local` WHERE `id` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: VideoLocal) {
            statement.bindLong(1, entity.id.toLong())
        }
    }

    override suspend fun insert(video: VideoLocal) {
        CoroutinesRoom.execute(database, true, VideoLocalWriteCallable(this, video, 0))
    }

    override suspend fun delete(video: VideoLocal) {
        CoroutinesRoom.execute(database, true, VideoLocalWriteCallable(this, video, 1))
    }

    override fun getAllVideos(): Flow<List<VideoLocal>> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM video_local", 0)
        // video_local is the table the invalidation tracker watches, so any change to it makes the
        // flow run the query again and emit the new list.
        return CoroutinesRoom.createFlow(database, false, arrayOf("video_local"), QueryCallable(2, this, query))
    }
}
