package listener

import adconfig.AdItem
import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Ref.BooleanRef
import unnamed.NativeAdTracker

/**
 * The close button of a native slot: marks the ad closed so its auto-close task does nothing,
 * drops the pending tasks and stops the time tracking of the ad when [tracking] is on.
 */
class CloseButtonListener(
    val handler: Handler,
    val closed: BooleanRef,
    val fragment: Fragment,
    val tracking: Boolean,
    val adItem: AdItem,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        closed.element = true
        handler.removeCallbacksAndMessages(null)
        if (tracking) {
            NativeAdTracker.stop(fragment.javaClass.simpleName + "_" + (adItem.adUnit ?: ""))
        }
    }
}
