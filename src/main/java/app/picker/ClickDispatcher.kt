/*
 * Routes one click either to an option pick in a popup or to a page change on a dot indicator;
 * kind decides how target is cast, and index names the option or page.
 */
package app.picker

import android.view.View
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

class ClickDispatcher(
    val target: Any,
    val index: Int,
    val kind: Int
) : View.OnClickListener {
    // kind 0: an option row in a popup; otherwise: a dot of a DotsIndicator
    override fun onClick(view: View) {
        val idx = index
        when (kind) {
            0 -> {
                val holder = target as OptionHolder
                val controller = holder.controller
                // Tapping the option that is already current skips selectOption, but the popup
                // still closes.
                if (idx != holder.currentIndex) {
                    val opt = holder.options[idx]
                    ControllerHost.selectOption(controller, opt)
                }
                controller.popup.dismiss()
            }

            else -> {
                val indicator = target as DotsIndicator
                if (!indicator.dotsClickable) return
                val pager = indicator.pager
                // A null pager counts as zero pages, so the click is ignored; index 3 with 3 pages
                // is ignored too.
                if (idx < (pager?.count ?: 0)) {
                    indicator.pager!!.setCurrentItem(idx, true)
                }
            }
        }
    }
}
