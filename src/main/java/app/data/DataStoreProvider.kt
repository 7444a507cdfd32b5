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
 * One stored flag of [data] as a flow, which holds until it is stored as false: [kind] 0 is whether the
 * guideline is to be shown, 1 whether the onboarding (language choice and pages) is.
 */
class PreferenceFlow(data: Flow<Preferences>, kind: Int) : Flow<Boolean> by data.map({ it[if (kind == 1) SHOW_ONBOARDING else SHOW_GUIDELINE] ?: true }) {
    companion object {
        val SHOW_GUIDELINE = booleanPreferencesKey("show_guideline")
        val SHOW_ONBOARDING = booleanPreferencesKey("show_onboarding")
    }
}
