/*
 * Room database type whose only accessor hands out the FilterDao for filter data.
 */
package com.veltelix.pirates.team.dress.filter.data.local.db

import androidx.room.RoomDatabase
import dao.FilterDao

abstract class AppDatabase: RoomDatabase() {
    abstract fun filterDao(): FilterDao
}
