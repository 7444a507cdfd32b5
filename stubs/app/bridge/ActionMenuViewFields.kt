// AppCompat's ActionMenuView keeps its menu builder callback and item click listener in package-private
// fields with no getter; app.bridge.MultiBridge's menu callback role reads them: the callback under the
// recovering tool's name u, the listener by a full name (its recovered name z is View's z property).
package app.bridge

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.ActionMenuView

private fun ActionMenuView.field(name: String): Any? =
    ActionMenuView::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this)

internal val ActionMenuView.u: MenuBuilder.Callback?
    get() = field("mMenuBuilderCallback") as MenuBuilder.Callback?

internal val ActionMenuView.itemClickListener: ActionMenuView.OnMenuItemClickListener?
    get() = field("mOnMenuItemClickListener") as ActionMenuView.OnMenuItemClickListener?
