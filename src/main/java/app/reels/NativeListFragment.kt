/*
 * Builds the view binding for a screen that shows either a native ad or, while none is cached, a
 * placeholder layout, and decides which of the two is visible. inflateBinding fails fast when a
 * required view is absent. initViews then takes the shared AdManager and either binds a cached
 * "native_list" ad at once or starts a load with a DispatchCallback. onResume shows the ad view
 * again whenever the placeholder is not visible.
 */
package app.reels

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.veltelix.ads.NativeAdView
import com.facebook.shimmer.ShimmerFrameLayout
import app.ads2.AdManager
import app.base.LifecycleHost as BaseFragment
import app.dispatch4.DispatchRunnable as DispatchCallback
import J2.DispatchAdapter as IncludedLayout
import app.config.FeatureFlags
import app.util.makeGone as gone
import app.util.makeVisible as visible
import ui.binding.NativeListBinding

class NativeListFragment : BaseFragment<NativeListBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): NativeListBinding {
        val view = inflater.inflate(2131558571, parent, false)
        // missingId is set to each ID just before that ID is looked up. When a lookup returns
        // null, the nesting falls through to the throw below, and the message names the first view
        // that was not found.
        var missingId = 2131362474
        val lottie = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362474) as LottieAnimationView?
        if (lottie != null) {
            missingId = 2131362736
            val nativeAdView = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131362736) as NativeAdView?
            if (nativeAdView != null) {
                missingId = 2131362943
                val included = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131362943)
                if (included != null) {
                    // the included placeholder layout must contain all of its own views
                    var includedMissingId = 2131361873
                    if (androidx.viewbinding.ViewBindings.findChildViewById(included, 2131361873) as ShimmerFrameLayout? != null) {
                        includedMissingId = 2131361935
                        if (androidx.viewbinding.ViewBindings.findChildViewById(included, 2131361935) as TextView? != null) {
                            includedMissingId = 2131362325
                            if (androidx.viewbinding.ViewBindings.findChildViewById(included, 2131362325) as ImageView? != null) {
                                includedMissingId = 2131362857
                                if (androidx.viewbinding.ViewBindings.findChildViewById(included, 2131362857) as TextView? != null) {
                                    includedMissingId = 2131362938
                                    if (androidx.viewbinding.ViewBindings.findChildViewById(included, 2131362938) as ShimmerFrameLayout? != null) {
                                        val includedLayout = IncludedLayout(included as ConstraintLayout, 3)
                                        // The root is cast to FrameLayout and the included view to
                                        // ConstraintLayout, so a layout whose roots have other
                                        // types fails here with a ClassCastException rather than
                                        // with the missing-view message.
                                        return NativeListBinding(view as FrameLayout, lottie, nativeAdView, includedLayout)
                                    }
                                }
                            }
                        }
                    }
                    val resourceName = included.resources.getResourceName(includedMissingId)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        val activity = requireActivity()
        // AdManager is a lazily created singleton: whichever caller first finds it null creates it
        // with its activity, and every later check reuses that instance.
        if (AdManager.instance == null) {
            AdManager.instance = AdManager(activity)
        }
        val adManager = AdManager.instance!!
        if (adManager.hasCachedNative("native_list")) {
            adManager.bindNativeAd(this, "native_list", binding.nativeAdView)
            binding.nativeAdView.visible()
            (binding.container.root as ConstraintLayout).gone()
        } else {
            // With no cached ad, the ad view is hidden and the placeholder shown while
            // loadNativeWithCallback runs; the callback is given this fragment and the manager.
            binding.nativeAdView.visibility = View.GONE
            (binding.container.root as ConstraintLayout).visibility = View.VISIBLE
            val loadActivity = requireActivity()
            val callback = DispatchCallback(22, this, adManager)
            adManager.nativeLoader.loadNativeWithCallback(loadActivity, "native_list", callback)
        }
        if (FeatureFlags().getBoolean("config_enable_guiding_on_ads")) {
            binding.lottie.visible()
        }
    }

    override fun onResume() {
        super.onResume()
        // Once the placeholder is no longer visible, the ad view is shown on each resume, so
        // coming back to the screen restores it.
        if (binding.container.root.visibility != View.VISIBLE) {
            binding.nativeAdView.visible()
        }
    }
}
