package guideline

import androidx.lifecycle.ViewModel
import app.data.AppPreferences
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * State of the guideline pages. Swipes and the next button write the page to [pageFlow]; the
 * pager follows [pageState], so the page survives the view being recreated. The next button on
 * the last page emits [finishEvent]. [flagFlow] carries whether the guideline is to be shown (the
 * stored setting and the enable_guide_line remote flag, see app.guideline.GuidelineFlagCoroutine).
 */
class GuidelineViewModel(val preferences: AppPreferences) : ViewModel() {
    val pageFlow = MutableStateFlow(0)
    val pageState: StateFlow<Int> = pageFlow.asStateFlow()

    // No replay: a finish is acted on once, by the screen that is collecting at the time.
    val finishEvent = MutableSharedFlow<Unit>()

    // The last answer is replayed to a collector that starts after it was emitted.
    val flagFlow = MutableSharedFlow<Boolean>(replay = 1)
}
