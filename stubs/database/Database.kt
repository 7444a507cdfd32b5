// Stands in for androidx.sqlite's internal framework open helper (FrameworkSQLiteOpenHelper, its
// configuration, OpenHelper and error handler; Kotlin-internal in the library): what
// app.ads.LambdaDispatch kind 16 reads to build the platform SQLiteOpenHelper.
package database

import android.content.Context
import android.database.DatabaseErrorHandler
import android.database.DefaultDatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** Creates and upgrades the database's schema at [version]. */
abstract class DatabaseCallback(@JvmField val version: Int) {
    abstract fun onCreate(db: SQLiteDatabase)
    abstract fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int)
}

/** A database to open: its file name (null: in memory) and how to open it. */
class DatabaseConfig(
    @JvmField val context: Context,
    @JvmField val name: String?,
    @JvmField val callback: DatabaseCallback,
    @JvmField val useNoBackupDirectory: Boolean,
    @JvmField val allowDataLossOnRecovery: Boolean,
) {
    @JvmField var writeAheadLoggingEnabled = false
}

/** Corruption handling of the platform: the corrupt file is deleted. */
class DbErrorHandler : DatabaseErrorHandler by DefaultDatabaseErrorHandler()

class SqliteHelper(
    context: Context,
    name: String?,
    errorHandler: DbErrorHandler,
    private val callback: DatabaseCallback,
    @JvmField val allowDataLossOnRecovery: Boolean,
) : SQLiteOpenHelper(context, name, null, callback.version, errorHandler) {
    override fun onCreate(db: SQLiteDatabase) = callback.onCreate(db)

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = callback.onUpgrade(db, oldVersion, newVersion)
}
