package app.navigation2

import android.view.Menu
import android.view.MenuItem
import app.dispatch3.AdEventsWrapper
import app.dispatch3.BaseAdUnit
import app.dispatch3.DestinationListener
import app.dispatch3.NavGraph
import app.util.MenuItemMatcher
import com.google.android.material.navigation.NavigationBarView
import java.lang.ref.WeakReference

/**
 * Holds the view weakly so this listener does not keep it alive.
 */
class MenuNavigationListener(
    private val viewRef: WeakReference<NavigationBarView>,
    private val navController: BaseAdUnit
) : DestinationListener {

    override fun onDestinationChanged(
        controller: BaseAdUnit,
        destination: AdEventsWrapper
    ) {
        // Once the view has been collected, the listener unregisters itself and stops reacting.
        val view = viewRef.get()
        if (view == null) {
            navController.listeners.remove(this)
            return
        }

        // Update menu when destination is changed
        if (destination !is NavGraph) {
            val menu: Menu = view.getMenu()
            val size = menu.size()
            // Every item whose ID matches the destination is checked; NavGraph destinations leave
            // the menu unchanged.
            for (i in 0 until size) {
                val item: MenuItem = menu.getItem(i)
                if (MenuItemMatcher.matches(item.getItemId(), destination)) {
                    item.setChecked(true)
                }
            }
        }
    }
}
