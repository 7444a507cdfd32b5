package guideline

import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import app.data.AppPreferences
import app.data.DataStoreProvider
import app.data.PreferenceFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * State of the guideline pages. Swipes and the next button write the page to [pageFlow]; the
 * pager follows [pageState], so the page survives the view being recreated. The next button on
 * the last page emits [finishEvent].
 */
class GuidelineViewModel(val preferences: AppPreferences) : ViewModel() {
    val pageFlow = MutableStateFlow(0)
    val pageState: StateFlow<Int> = pageFlow.asStateFlow()

    // No replay: a finish is acted on once, by the screen that is collecting at the time.
    val finishEvent = MutableSharedFlow<Unit>()

    /**
     * The guideline was followed to its last page: the stored setting that a reel's try now reads
     * (PreferenceFlow kind 0) turns false, so later try nows go straight to the camera.
     */
    suspend fun markSeen() {
        DataStoreProvider.getDataStore(AppPreferences.Companion, preferences.context).edit {
            it[PreferenceFlow.SHOW_GUIDELINE] = false
        }
    }
}
