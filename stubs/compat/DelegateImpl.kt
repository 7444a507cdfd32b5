// Stands in for AppCompat's package-private AppCompatDelegateImpl, as far as the action mode callback wrapper
// merged into app.mixed.ComponentHolder reads and writes it, and for the listener that ends its fade-out.
package compat

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.PopupWindow
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.ActionBarContextView
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorCompat
import androidx.core.view.ViewPropertyAnimatorListenerAdapter

/** The delegate of [window]: its decor content [subDecor] and the bar [actionModeView] that shows an action mode. */
class DelegateImpl(
    @JvmField val window: Window,
    @JvmField val subDecor: ViewGroup,
    @JvmField val actionModeView: ActionBarContextView?
) {
    @JvmField
    var actionMode: ActionMode? = null

    /** The popup that holds [actionModeView] when the action mode floats over the window. */
    @JvmField
    var actionModePopup: PopupWindow? = null

    /** Shows [actionModePopup] once the decor is laid out. */
    @JvmField
    var showActionModePopup: Runnable? = null

    @JvmField
    var fadeAnim: ViewPropertyAnimatorCompat? = null

    private var backCallback: OnBackInvokedCallback? = null

    /** While an action mode is shown, back finishes it (Android 13 and later route back through callbacks). */
    fun updateBackCallback() {
        if (Build.VERSION.SDK_INT < 33) return
        val dispatcher = window.onBackInvokedDispatcher
        val callback = backCallback
        if (actionMode != null && callback == null) {
            val finishMode = OnBackInvokedCallback { actionMode?.finish() }
            dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, finishMode)
            backCallback = finishMode
        } else if (actionMode == null && callback != null) {
            dispatcher.unregisterOnBackInvokedCallback(callback)
            backCallback = null
        }
    }
}

/** [kind] 2, the one used: when the action bar's fade-out ends, hides and clears it. */
class AnimationEndListener(private val delegate: DelegateImpl, @JvmField val kind: Int) :
    ViewPropertyAnimatorListenerAdapter() {
    override fun onAnimationEnd(view: View) {
        val modeView = delegate.actionModeView ?: return
        modeView.visibility = View.GONE
        val popup = delegate.actionModePopup
        if (popup != null) {
            popup.dismiss()
        } else {
            (modeView.parent as? View)?.let(ViewCompat::requestApplyInsets)
        }
        modeView.killMode()
        delegate.fadeAnim?.setListener(null)
        delegate.fadeAnim = null
        ViewCompat.requestApplyInsets(delegate.subDecor)
    }
}
