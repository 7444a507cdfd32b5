// Stands in for AppCompat's SupportActionModeWrapper.CallbackWrapper, whose fields the action mode callback
// merged into app.mixed.ComponentHolder reads but AppCompat keeps package-private: a framework action mode
// callback driven by AppCompat's action modes.
package app.mixed

import android.content.Context
import android.view.ActionMode
import android.view.Menu
import androidx.appcompat.view.SupportActionModeWrapper
import androidx.collection.SimpleArrayMap

class ActionModeCallbackWrapper(@JvmField val context: Context, @JvmField val callback: ActionMode.Callback) {
    /** The framework menu handed to [callback] for each AppCompat menu, reused across prepares. */
    @JvmField
    val menus = SimpleArrayMap<Menu, Menu>()

    private val modes = HashMap<androidx.appcompat.view.ActionMode, SupportActionModeWrapper>()

    /** The framework action mode that stands for [mode], one per mode. */
    fun wrap(mode: androidx.appcompat.view.ActionMode): ActionMode =
        modes.getOrPut(mode) { SupportActionModeWrapper(context, mode) }
}
