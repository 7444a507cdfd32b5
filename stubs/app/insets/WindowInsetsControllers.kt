// Stands in for AndroidX core's WindowInsetsControllerCompat implementations by API level (private
// nested classes there): each keeps the window and the soft keyboard controller (J2.DispatchAdapter's
// view role) and hands bar and keyboard control to the public WindowInsetsControllerCompat.
package app.insets

import android.view.Window
import androidx.core.view.WindowInsetsControllerCompat
import J2.DispatchAdapter

open class WindowInsetsControllerLegacy(@JvmField val window: Window, @JvmField val keyboardController: DispatchAdapter) {
    /** The public controller of the same window, which picks the same API level's behaviour. */
    val controller: WindowInsetsControllerCompat by lazy { WindowInsetsControllerCompat(window, window.decorView) }
}

open class WindowInsetsControllerApi26(window: Window, keyboardController: DispatchAdapter) :
    WindowInsetsControllerLegacy(window, keyboardController)

open class WindowInsetsControllerApi30(window: Window, keyboardController: DispatchAdapter) :
    WindowInsetsControllerLegacy(window, keyboardController)

class WindowInsetsControllerApi35(window: Window, keyboardController: DispatchAdapter) :
    WindowInsetsControllerApi30(window, keyboardController)
