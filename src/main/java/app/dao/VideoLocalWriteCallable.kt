package app.dao

import com.veltelix.pirates.team.dress.filter.data.model.VideoLocal
import dao.FilterDao_Impl
import java.util.concurrent.Callable

/**
 * Room's write of one [video] in a transaction: kind 0 inserts the row, kind 1 deletes it.
 */
class VideoLocalWriteCallable(
    private val dao: FilterDao_Impl,
    private val video: VideoLocal,
    private val kind: Int
) : Callable<Unit> {
    override fun call() {
        dao.database.beginTransaction()
        try {
            if (kind == 0) {
                dao.insertionAdapterOfVideoLocal.insert(video)
            } else {
                dao.deletionAdapterOfVideoLocal.handle(video)
            }
            dao.database.setTransactionSuccessful()
        } finally {
            dao.database.endTransaction()
        }
    }
}
