package app.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// DataStore allows one instance per file in a process, hence the one delegate.
private val Context.appDataStore: DataStore<Preferences> by preferencesDataStore(name = "app_preferences")

/** The app's Preferences DataStore, reached through AppPreferences' companion. */
object DataStoreProvider {
    @JvmStatic
    fun getDataStore(owner: AppPreferences.Companion, context: Context): DataStore<Preferences> =
        context.applicationContext.appDataStore
}

/**
 * One stored flag of [data] as a flow; [kind] 0, the one in use, is whether the guideline is to be
 * shown, which holds until it is stored as false.
 */
class PreferenceFlow(data: Flow<Preferences>, kind: Int) : Flow<Boolean> by data.map({ it[SHOW_GUIDELINE] ?: true }) {
    companion object {
        val SHOW_GUIDELINE = booleanPreferencesKey("show_guideline")
    }
}
