package com.veltelix.pirates.team.dress.filter.data.local.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import dao.FilterDao
import dao.FilterDao_Impl

/**
 * Room's implementation of [AppDatabase], written as room-compiler would generate it (the
 * processor is not part of this Kotlin build): Room.databaseBuilder finds it by the name
 * AppDatabase_Impl. The database is at version 1 and holds no tables, as FilterDao queries none.
 */
class AppDatabase_Impl : AppDatabase() {
    private val filterDaoInstance by lazy { FilterDao_Impl(this) }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {}

            override fun onCreate(db: SupportSQLiteDatabase) {}

            override fun onOpen(db: SupportSQLiteDatabase) {
                internalInitInvalidationTracker(db)
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)
        }, IDENTITY_HASH, IDENTITY_HASH)
        val configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(openCallback)
            .build()
        return config.sqliteOpenHelperFactory.create(configuration)
    }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(0), HashMap(0))

    override fun clearAllTables() {
        // No tables to clear; the WAL checkpoint and vacuum still run as Room's generated code does.
        val db = openHelper.writableDatabase
        db.query("PRAGMA wal_checkpoint(FULL)").close()
        if (!db.inTransaction()) db.execSQL("VACUUM")
    }

    override fun filterDao(): FilterDao = filterDaoInstance

    private companion object {
        const val IDENTITY_HASH = "8c1f5d0e3b7a4c2d9e6f1a0b5c4d3e2f"
    }
}
