// Stands in for the internals of Navigation's FragmentNavigator (androidx.navigation.fragment) that the
// merged observers of app.navigation read and that its public API doesn't expose: its state, its
// pending fragment operations, the view-lifecycle observer it makes per entry and its logging switch.
package app.navigation

import android.util.Log
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavigatorState
import app.entries.Navigator

class FragmentNavigator(
    private val navigatorState: NavigatorState,
    /** Makes the observer that completes an entry's transition as its fragment's view lifecycle moves. */
    val fragmentViewObserver: (NavBackStackEntry) -> LifecycleEventObserver,
) : Navigator {
    override fun state(): NavigatorState = navigatorState

    /** Fragment operations not yet run: the fragment's tag and whether the operation pops it. */
    val pendingOps = mutableListOf<Pair<String, Boolean>>()

    companion object {
        private const val TAG = "FragmentNavigator"

        /** Verbose logging, as the library has it, follows the log tag's level. */
        @JvmStatic
        fun isLoggingEnabled(): Boolean = Log.isLoggable(TAG, Log.VERBOSE)
    }
}
