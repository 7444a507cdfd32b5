package extensions

import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import app.util.handleBackPress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import util.clickWithDebounce

/** Runs [action] on a tap; a double tap runs it once. */
fun View.click(action: () -> Unit) = clickWithDebounce(action)

/** The system back press runs [onBack] while this screen's view exists. */
fun Fragment.onBackPressed(onBack: () -> Unit) = handleBackPress(onBack)

/** Collects [state] while the view exists; collection stops at onDestroyView. */
fun <T> Fragment.collectInViewLifecycle(state: Flow<T>, action: suspend (T) -> Unit) {
    viewLifecycleOwner.lifecycleScope.launch { state.collect { action(it) } }
}

/** Holds, per activity, whether the screens' inline banners may show (false while an ad covers them). */
class InnerAdOverlayState : ViewModel() {
    val visible = MutableStateFlow(true)
}

/** Whether this activity's screens show their inline banners; the ad code sets it. */
val FragmentActivity.showInnerAdOverlay: MutableStateFlow<Boolean>
    get() = viewModels<InnerAdOverlayState>().value.visible
