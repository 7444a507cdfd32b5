package viewmodel

import androidx.lifecycle.ViewModel
import app.data.AppPreferences
import app.guideline.GuidelineFlagCoroutine
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * State of one reel page: whether its video is paused, which the control button shows, and the
 * answer of each "try now": [flagFlow] carries whether the guideline is due before the camera (the
 * stored setting and the enable_guide_line remote flag, see app.guideline.GuidelineFlagCoroutine).
 */
class ReelItemViewModel(val preferences: AppPreferences) : ViewModel() {
    private val paused = MutableStateFlow(false)
    val state: StateFlow<Boolean> = paused.asStateFlow()

    // No replay: a page that comes back from the guideline must not act on the answer again.
    val flagFlow = MutableSharedFlow<Boolean>()

    /** Called once the recording permissions are held; waits until the page has taken the answer. */
    suspend fun onTryNowClicked() = GuidelineFlagCoroutine(this)
}
