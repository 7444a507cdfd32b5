// Stands in for DataStore's internal preferences store (androidx.datastore.preferences, not public
// API): the store that app.ads.LambdaDispatch kind 20 wraps around its delegate.
package prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

class PreferencesDataStore(delegate: DataStore<Preferences>) : DataStore<Preferences> by delegate
