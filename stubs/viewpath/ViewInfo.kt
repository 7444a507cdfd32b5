// Stands in for the Facebook SDK's view-hierarchy helper (internal, not served under this name):
// the text and hint that a view shows.
package viewpath

import android.view.View
import android.widget.TextView

object ViewInfo {
    @JvmStatic
    fun getViewText(view: View): String = (view as? TextView)?.text?.toString() ?: ""

    @JvmStatic
    fun getViewHint(view: View): String = (view as? TextView)?.hint?.toString() ?: ""
}
