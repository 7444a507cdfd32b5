package util

import android.view.View
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavDirections

/** A back button's click: runs [onBack] once per tap, debounced like the app's other buttons. */
fun View.bindBackClick(onBack: () -> Unit) = clickWithDebounce(onBack)

/**
 * Navigates by [directions] only while the screen [fromDestinationId] (or the destination that
 * hosts it in a pager) can still take the action: a second tap after the first one left the
 * screen would otherwise throw "navigation destination is unknown".
 */
fun NavController.safeNavigateOnce(directions: NavDirections, @IdRes fromDestinationId: Int) {
    val current = currentDestination ?: return
    if (current.id == fromDestinationId || current.getAction(directions.actionId) != null) navigate(directions)
}
