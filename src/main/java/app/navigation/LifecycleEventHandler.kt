/*
 * Handles lifecycle events for four unrelated jobs picked by kind, with first and second holding
 * the objects each job needs. Kind 0 completes a navigation entry's transition when a fragment
 * view resumes or is destroyed. Kind 1 removes an effect from its registry on destroy. Kind 2
 * pauses, resumes or shuts down a controller's dispatch queue according to the source's state. Any
 * other kind links an activity's back-invoked dispatcher to an OnBackPressedDispatcher on create.
 */
package app.navigation

import android.util.Log
import android.window.OnBackInvokedDispatcher
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import app.entries.Navigator
import androidx.activity.OnBackPressedDispatcher
import effects.Effect
import effects.EffectRegistry
import kotlinx.coroutines.Job

class LifecycleEventHandler(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                val navigator: Navigator = first as FragmentNavigator
                val entry = second as NavBackStackEntry
                // On resume, the entry is completed only while it is still in the back stack. On
                // destroy it is completed regardless, so an entry popped before its view died is
                // still marked complete.
                if (event == Lifecycle.Event.ON_RESUME &&
                    navigator.state().backStack.value.contains(entry)
                ) {
                    if (FragmentNavigator.isLoggingEnabled()) {
                        Log.v(
                            "FragmentNavigator",
                            "Marking transition complete for entry $entry due to fragment $source view lifecycle reaching RESUMED",
                        )
                    }
                    navigator.state().markTransitionComplete(entry)
                }
                if (event == Lifecycle.Event.ON_DESTROY) {
                    if (FragmentNavigator.isLoggingEnabled()) {
                        Log.v(
                            "FragmentNavigator",
                            "Marking transition complete for entry $entry due to fragment $source view lifecycle reaching DESTROYED",
                        )
                    }
                    navigator.state().markTransitionComplete(entry)
                }
            }
            1 -> {
                val registry = first as EffectRegistry
                if (event == Lifecycle.Event.ON_DESTROY) {
                    registry.remove(second as Effect)
                }
            }
            2 -> {
                val controller = first as LifecycleController
                val parentJob = second as Job
                // This case reads the source's current state rather than the event. Destruction
                // cancels the parent job before the controller is finished.
                if (source.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                    parentJob.cancel(null)
                    controller.finish()
                } else {
                    // With minState STARTED, a state of CREATED compares below it and pauses the
                    // queue. Reaching STARTED or RESUMED again clears paused and drains the queue,
                    // unless the queue is already finished, in which case it throws
                    // IllegalStateException.
                    val compareTo = source.lifecycle.currentState.compareTo(controller.minState)
                    val dispatchQueue = controller.dispatchQueue
                    if (compareTo < 0) {
                        dispatchQueue.paused = true
                    } else if (dispatchQueue.paused) {
                        if (dispatchQueue.finished) throw IllegalStateException("Cannot resume a finished dispatcher")
                        dispatchQueue.paused = false
                        dispatchQueue.drainQueue()
                    }
                }
            }
            else ->
                if (event == Lifecycle.Event.ON_CREATE) {
                    val dispatcher: OnBackInvokedDispatcher = (second as ComponentActivity).onBackInvokedDispatcher
                    val backPressedDispatcher = first as OnBackPressedDispatcher
                    backPressedDispatcher.setOnBackInvokedDispatcher(dispatcher)
                }
        }
    }
}
