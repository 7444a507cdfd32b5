/*
 * Advertisement that shows FullscreenNativeActivity in single mode and reports its dismissal back
 * through EventBus. load succeeds at once without fetching anything. show must be called on the
 * activity that will host it, and dismissal reaches the stored listener once.
 */
package app.ads2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.ads.callback.AdCallback
import app.ads.core.AdShowListener
import app.ads.core.Advertisement
import com.veltelix.ads.ads.FullscreenNativeActivity
import com.veltelix.ads.ads.utility.OnFullScreenAdDismiss
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Adapts [FullscreenNativeActivity] launch (EventBus dismiss + single-mode intent) to [Advertisement].
 */
class FullscreenAdLauncher(
    private val activity: Activity?,
    private val placementKey: String
) : Advertisement {

    private var listener: AdShowListener? = null

    override fun load(activity: Activity, loadCallback: AdCallback): Advertisement {
        loadCallback.onLoaded(this)
        return this
    }

    override fun show(activity: Activity, listener: AdShowListener) {
        val self = this
        self.listener = listener
        // EventBus throws if this object is already registered, so show must not be called again
        // before the dismiss event has arrived.
        EventBus.getDefault().register(self)
        val fragmentActivity = activity as FragmentActivity
        val bundle = Bundle()
        bundle.putString("BUNDLE_PLACEMENT_KEY", placementKey)
        bundle.putString("BUNDLE_MODE_KEY", "single_mode")
        val intent = Intent(activity, FullscreenNativeActivity::class.java)
        intent.putExtras(bundle)
        fragmentActivity.startActivity(intent)
        // Passing 0, 0 removes the transition animation when the fullscreen activity opens.
        fragmentActivity.overridePendingTransition(0, 0)
    }

    /**
     * Delivered on the main thread. After one dismiss, the listener is cleared and the object
     * unregistered, so later events are not received.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: OnFullScreenAdDismiss?) {
        if (event == null) {
            return
        }
        // The dismissal is always reported as an ADMOB one.
        listener?.onAdDismissed(AdNetwork.ADMOB)
        listener = null
        EventBus.getDefault().unregister(this)
    }
}
