package dao

import androidx.room.RoomDatabase

/** What room-compiler generates for [FilterDao]: bound to its database, with no queries to run. */
class FilterDao_Impl(private val database: RoomDatabase) : FilterDao
