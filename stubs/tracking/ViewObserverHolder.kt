// Stands in for the ad SDK's view visibility observer (Chartboost's, not served): the pre-draw
// listener on a view tree, the job it runs and the callback it tells.
package tracking

import android.view.ViewTreeObserver
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job

class ViewObserverHolder(
    val observerRef: WeakReference<ViewTreeObserver>,
    val preDrawListener: ViewTreeObserver.OnPreDrawListener,
    var callback: (() -> Unit)?,
) {
    var job: Job? = null
}
