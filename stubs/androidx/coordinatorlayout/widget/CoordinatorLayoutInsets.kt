// Stand-in for CoordinatorLayout's private window-insets state (mLastInsets, mDrawStatusBarBackground), which
// its own insets listener, merged into app.ads.adapter.AdAdapterHolder, updates; read through reflection.
package androidx.coordinatorlayout.widget

import androidx.core.view.WindowInsetsCompat

private fun coordinatorField(name: String) =
    CoordinatorLayout::class.java.getDeclaredField(name).apply { isAccessible = true }

var CoordinatorLayout.lastInsets: WindowInsetsCompat?
    get() = coordinatorField("mLastInsets").get(this) as WindowInsetsCompat?
    set(value) = coordinatorField("mLastInsets").set(this, value)

var CoordinatorLayout.drawStatusBarBackground: Boolean
    get() = coordinatorField("mDrawStatusBarBackground").getBoolean(this)
    set(value) = coordinatorField("mDrawStatusBarBackground").setBoolean(this, value)
