package dao

import androidx.room.Dao

/**
 * Data access of the filter database. No caller queries it yet, so it declares no query; Room's
 * implementation is dao.FilterDao_Impl.
 */
@Dao
interface FilterDao
