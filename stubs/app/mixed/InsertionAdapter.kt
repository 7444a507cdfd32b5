// Stands in for the insertion adapter of WorkManager's generated PreferenceDao_Impl (an anonymous class there),
// which the preference DAO merged into app.mixed.ComponentHolder keeps: it writes a preference row.
package app.mixed

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.work.impl.model.Preference

/** [kind] 1, the one used, inserts [Preference]s, replacing a row of the same key. */
class InsertionAdapter(database: RoomDatabase, @JvmField val kind: Int) : EntityInsertionAdapter<Preference>(database) {
    override fun createQuery(): String = "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: Preference) {
        statement.bindString(1, entity.key)
        val value = entity.value
        if (value == null) statement.bindNull(2) else statement.bindLong(2, value)
    }
}
