/*
 * Shows the splash screen: it binds the layout by hand, loads the icon and background images, and
 * starts the shared AdManager with a callback that holds the view model's finish task and the ad
 * container. Splash state is collected in the fragment's lifecycleScope. The AdManager singleton
 * lives in AdManager.instance, and setupViews, onPause and onResume each create it on demand with
 * the same null check. onPause marks the manager as not ready, and onResume resumes its ads.
 */
package com.veltelix.pirates.team.dress.filter.ui.fragments.splash

import app.ads2.AdManager
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import app.base.LifecycleHost
import callbacks.CallbackRunner
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textview.MaterialTextView
import databinding.SplashFragmentBinding
import app.dispatch4.TaskRunnable
import app.image.DispatchFunction
import kotlinx.coroutines.launch
import app.ads.LambdaDispatch
import provider.SplashFragmentProvider
import splash.SplashStateCollector
import splash.SplashViewModel
import app.util.FragmentExtensions
import app.util.FragmentHelper
import app.util.ImageLoader

class SplashFragment : LifecycleHost<SplashFragmentBinding>() {

    // Inflates the layout and binds the required child views
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): SplashFragmentBinding {
        // The layout is inflated without attaching it; the container only provides layout params.
        val view = inflater.inflate(2131558593, container, false)
        // Id of the first required child that turns out to be missing
        var missingId = 2131362038
        // Each nested check updates missingId before its lookup, so the thrown error names the
        // first absent view. The RelativeLayout, the first ImageView, the progress indicator, the
        // shimmer layout and the two text views are only checked for presence.
        val contentLayout = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362038) as ConstraintLayout?
        if (contentLayout != null) {
            missingId = 2131362213
            if ((androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362213) as RelativeLayout?) != null) {
                missingId = 2131362368
                if ((androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362368) as ImageView?) != null) {
                    missingId = 2131362408
                    val backgroundImage = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362408) as ImageView?
                    if (backgroundImage != null) {
                        missingId = 2131362420
                        val iconImage = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362420) as ImageView?
                        if (iconImage != null) {
                            missingId = 2131362448
                            if ((androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362448) as LinearProgressIndicator?) != null) {
                                missingId = 2131362452
                                val adContainer = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362452) as LinearLayout?
                                if (adContainer != null) {
                                    missingId = 2131362943
                                    if ((androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362943) as ShimmerFrameLayout?) != null) {
                                        missingId = 2131363068
                                        if ((androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363068) as MaterialTextView?) != null) {
                                            missingId = 2131363078
                                            if ((androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363078) as MaterialTextView?) != null) {
                                                // The binding keeps the ConstraintLayout root plus
                                                // the content layout, the two images and the ad
                                                // container.
                                                return SplashFragmentBinding(
                                                    view as ConstraintLayout,
                                                    contentLayout,
                                                    backgroundImage,
                                                    iconImage,
                                                    adContainer
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // If the id has no resource entry, getResourceName throws Resources.NotFoundException
        // instead of the NullPointerException below.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The delegate uses NONE, so it takes no lock; a single instance is only guaranteed when the
     * first read happens on one thread. The initializer is the SplashFragmentProvider function
     * object.
     */
    private val splashViewModel: SplashViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        SplashFragmentProvider(20, this, LambdaDispatch(this, 7))
    )

    override fun setupInsets() {
        // The insets listener goes on contentLayout, not on the root, so only that subtree
        // receives the DispatchFunction handling.
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.contentLayout, DispatchFunction(20)
        )
    }

    override fun setupViews() {
        ImageLoader.load(binding.iconImage, 2131230961)
        ImageLoader.load(binding.backgroundImage, 2131231279)
        FragmentHelper.logFragmentEvent(this, "osv_splash", null)

        // Reading the delegate here forces the view model to be created before the ad callback
        // captures it.
        val splashViewModel = splashViewModel
        val adContainer = binding.adContainer
        // This is the view model's finish task; it is handed to the ad callback instead of being
        // run directly.
        val onFinished = TaskRunnable(splashViewModel, 27)
        // When the fragment is not attached to an activity, the method returns here, so ads are
        // never initialised and the finish task is never passed on.
        val activity = activity ?: return

        // The ad manager is shared and created on first use
        if (AdManager.instance == null) {
            AdManager.instance = AdManager(activity)
        }
        // The null check just above has filled the instance on this path.
        val adManager = AdManager.instance!!
        // The CallbackRunner bundles the finish task, the manager, the activity, this fragment and
        // the ad container with code 8; initialize receives it together with the activity.
        adManager.initialize(
            activity,
            CallbackRunner(onFinished, adManager, activity, this, adContainer, 8)
        )
    }

    override fun observeState() {
        // Runs in the fragment's lifecycleScope, so collection lasts until the fragment itself is
        // destroyed, not just its view.
        // A failed collection is logged instead of crashing the app from the splash.
        lifecycleScope.launch(kotlinx.coroutines.CoroutineExceptionHandler { _, error -> android.util.Log.e("SplashFragment", "Splash state", error) }, block = SplashStateCollector(this, null))
    }

    override fun onPause() {
        super.onPause()
        // The block is skipped when the fragment is detached, which leaves the ready flag
        // unchanged.
        activity?.let {
            if (AdManager.instance == null) {
                AdManager.instance = AdManager(it)
            }
            // Clearing isReady on the shared instance marks ads as not ready while the splash is
            // paused.
            AdManager.instance!!.isReady = false
        }
    }

    override fun onResume() {
        super.onResume()
        FragmentExtensions.logScreenView(this, "Splash")
        activity?.let {
            if (AdManager.instance == null) {
                AdManager.instance = AdManager(it)
            }
            // Each resume hands the current activity to resumeAds, after logging the screen view
            // above.
            AdManager.instance!!.resumeAds(it)
        }
    }
}
