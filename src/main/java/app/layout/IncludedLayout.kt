package app.layout

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * The binding of an included layout whose views its screen only checks for: [view] is the
 * included root, [kind] which of the app's included layouts it is (3: the native ad placeholder).
 */
class IncludedLayout(val view: View, val kind: Int) : ViewBinding {
    override fun getRoot(): View = view
}
