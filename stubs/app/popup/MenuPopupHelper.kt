// Stands in for AppCompat's delegate panel internals (package-private in AppCompatDelegateImpl): the window
// whose callback hears menu opens, and the open panels, each with its feature id and menu.
package app.popup

import android.view.Menu
import android.view.Window
import androidx.appcompat.view.menu.MenuBuilder

interface MenuPopupHelper {
    val hasActionBar: Boolean
    val window: Window
    val isDestroyed: Boolean
    val panels: Array<MenuPopupPanel?>?

    fun onPanelClosed(featureId: Int, panel: MenuPopupPanel, menu: Menu)

    fun closePanel(panel: MenuPopupPanel, allMenusClosing: Boolean)
}

class MenuPopupPanel(@JvmField val featureId: Int, @JvmField var menu: MenuBuilder?)
