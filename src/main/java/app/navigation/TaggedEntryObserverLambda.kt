/*
 * Called with a fragment's view LifecycleOwner. When that owner is non-null and no pending
 * operation carries this fragment's tag, it adds the navigator's view observer for the entry to
 * the fragment's view lifecycle, but only once that lifecycle is at least CREATED.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Lambda

class TaggedEntryObserverLambda(
    val owner: FragmentNavigator,
    val fragment: Fragment,
    val entry: NavBackStackEntry,
) : Lambda<Unit>(1), (LifecycleOwner?) -> Unit {

    override fun invoke(viewOwner: LifecycleOwner?) {
        // Each pending operation is cast to Pair and its first value compared with the fragment
        // tag; any match skips registration.
        val expectingFragmentEntry = owner.pendingOps.any { (it as Pair<*, *>).first == fragment.tag }
        if (viewOwner != null && !expectingFragmentEntry) {
            val fragmentLifecycle = fragment.viewLifecycleOwner.lifecycle
            if (fragmentLifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                fragmentLifecycle.addObserver(owner.fragmentViewObserver(entry) as LifecycleObserver)
            }
        }
    }
}
