/*
 * Reads a stored preference value once, combines it with the enable_guide_line feature flag, and
 * emits the result to the view model's flagFlow.
 */
package app.guideline

import app.config.FeatureFlags
import app.data.AppPreferences
import app.data.DataStoreProvider
import app.data.PreferenceFlow
import viewmodel.ReelItemViewModel
import kotlinx.coroutines.flow.first

suspend fun GuidelineFlagCoroutine(owner: ReelItemViewModel) {
    val preferences = owner.preferences
    val data = DataStoreProvider.getDataStore(AppPreferences.Companion, preferences.context).data
    val storedValue = PreferenceFlow(data, 0).first()
    // && short-circuits, so the feature flag is not read when the stored value is false.
    val enabled = storedValue && FeatureFlags().getBoolean("enable_guide_line")
    owner.flagFlow.emit(enabled)
}
