package autoclose

import android.os.Handler
import androidx.fragment.app.Fragment
import app.ads.nativead.NativeAdManager
import com.veltelix.ads.NativeAdView
import kotlin.jvm.internal.Ref.BooleanRef

/**
 * Replaces a native ad once its show time is up: [nextItem], or [item] again when none is set,
 * is shown in the same slot. Nothing happens once the user closed the ad or the screen is gone.
 * [kind] is the manager's code for it (0).
 */
class AutoCloseTask(
    val manager: NativeAdManager,
    val item: String,
    val nextItem: String,
    val closed: BooleanRef,
    val fragment: Fragment,
    val handler: Handler,
    val nativeAdView: NativeAdView,
    val kind: Int,
) : Runnable {
    override fun run() {
        if (closed.element || !fragment.isAdded) return
        manager.showNativeItem(fragment, handler, nextItem.ifEmpty { item }, nativeAdView, true)
    }
}
