/*
 * Keeps a navigation bar's checked menu item in step with the NavController's current destination.
 * The bar is held through a weak reference, and the listener removes itself from the controller
 * once the bar has been collected. On each change, any item whose id matches the destination or
 * one of its parent graphs is checked.
 */
package app.navigation2

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import com.google.android.material.navigation.NavigationBarView
import java.lang.ref.WeakReference

class MenuNavigationListener(
    private val viewRef: WeakReference<NavigationBarView>,
    private val navController: NavController
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        val view = viewRef.get()
        if (view == null) {
            navController.removeOnDestinationChangedListener(this)
            return
        }

        // Update menu when destination is changed
        if (destination !is NavGraph) {
            val menu: Menu = view.getMenu()
            val size = menu.size()
            for (i in 0 until size) {
                val item: MenuItem = menu.getItem(i)
                // hierarchy walks from the destination up through its parents, so an item whose id
                // is a nested graph stays checked for any screen inside that graph.
                if (destination.hierarchy.any { it.id == item.getItemId() }) {
                    item.setChecked(true)
                }
            }
        }
    }
}
