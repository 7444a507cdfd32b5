/*
 * Hosts a nested navigation graph under a bottom navigation bar, with two toolbar icons, a native
 * ad slot and a banner frame around it. inflateBinding builds MainBinding from the inflated view.
 * The LifecycleHost hooks then pad the bar for system insets, wire the back press and the icons,
 * and connect the bar to the nested NavController. A destination listener shows the bar on only
 * two destinations and asks for the ads again when those are revisited. HomeViewModel state drives
 * the second icon, and onDestroy tears down the shared ad objects when the ad type is
 * interstitial.
 */
package com.veltelix.pirates.team.dress.filter.ui.fragments.home

import adconfig.AdFormat
import app.ads2.AdManager
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import androidx.viewbinding.ViewBinding
import ads.AppOpenManager
import app.base.LifecycleHost
import app.util.navigateTo
import com.veltelix.ads.NativeAdView
import com.veltelix.pirates.team.dress.filter.R
import com.veltelix.pirates.team.dress.filter.ui.widget.StrokedTextView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import ui.binding.MainBinding
import extensions.click
import extensions.collectInViewLifecycle
import extensions.onBackPressed
import extensions.showInnerAdOverlay
import extensions.showNativeWithStyle
import extensions.watchAndShowAdsIfEnabled
import home.HomeViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeFragment : LifecycleHost<MainBinding>() {

    /**
     * Resolved through Koin on first access and scoped to this fragment.
     */
    private val viewModel: HomeViewModel by viewModel()

    /**
     * Gives the bar bottom padding equal to the system bars' bottom inset, so a 48 px navigation
     * bar yields 48 px of padding and the items sit above it. The insets are returned unconsumed
     * so the rest of the hierarchy still receives them.
     */
    override fun setupInsets() {
        super.setupInsets()
        // The binding must already exist here, or the !! throws.
        val homeBinding = binding!!
        ViewCompat.setOnApplyWindowInsetsListener(homeBinding.bottomNav) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(bottom = systemBars.bottom)
            insets
        }
    }

    /**
     * Finds each child the binding needs by id inside the inflated root, and builds MainBinding
     * only when all are found, casting the root to CoordinatorLayout. The app bar, the second
     * NativeAdView and the toolbar are checked but not passed to the binding.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(2131558574, container, false)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var id = 2131361889
        if (androidx.viewbinding.ViewBindings.findChildViewById(view, 2131361889) as AppBarLayout? != null) {
            id = 2131361921
            val bannerFrame = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131361921) as LinearLayout?
            if (bannerFrame != null) {
                id = 2131361938
                val contentLayout = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131361938) as ConstraintLayout?
                if (contentLayout != null) {
                    id = 2131361937
                    val bottomNav = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131361937) as BottomNavigationView?
                    if (bottomNav != null) {
                        id = 2131362187
                        val iconOne = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362187) as ImageView?
                        if (iconOne != null) {
                            id = 2131362215
                            val adFrame = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362215) as FrameLayout?
                            if (adFrame != null) {
                                id = 2131362280
                                val fragmentContainer =
                                    androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362280) as FragmentContainerView?
                                if (fragmentContainer != null) {
                                    id = 2131362417
                                    val iconTwo = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362417) as ImageView?
                                    if (iconTwo != null) {
                                        id = 2131362467
                                        val actionLayout = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362467) as LinearLayout?
                                        if (actionLayout != null) {
                                            id = 2131362737
                                            val nativeAd = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, 2131362737) as NativeAdView?
                                            if (nativeAd != null) {
                                                id = 2131362736
                                                if (androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, 2131362736) as NativeAdView? != null) {
                                                    id = 2131363049
                                                    if (androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363049) as MaterialToolbar? != null) {
                                                        id = 2131363100
                                                        val titleText =
                                                            androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363100) as StrokedTextView?
                                                        if (titleText != null) {
                                                            return MainBinding(
                                                                view as CoordinatorLayout, bannerFrame, contentLayout,
                                                                bottomNav, iconOne, adFrame, fragmentContainer, iconTwo,
                                                                actionLayout, nativeAd, titleText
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
                }
            }
        }
        // id now holds the first lookup that failed, so its resource name identifies the missing
        // child in the exception message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Back press finishes the whole activity instead of popping the nested graph; in this method
     * the second icon is what pops the nested stack.
     */
    override fun setupListeners() {
        onBackPressed {
            requireActivity().finish()
        }
        binding!!.iconTwo.click {
            // The safe cast turns a missing or differently typed fragment into a no-op instead of
            // a crash, and popBackStack on a stack with nothing to pop just returns false.
            val navHostFragment = childFragmentManager.findFragmentById(2131362280) as? NavHostFragment
            navHostFragment?.navController?.popBackStack()
        }

        binding!!.iconOne.click {
            navigateTo(R.id.settingFragment, null)
        }
    }

    /**
     * Requests the native ad and the banner once up front with the keys "native_home" and
     * "banner_home"; the destination listener below repeats these requests on later visits.
     */
    override fun setupViews() {
        showNativeWithStyle(binding!!.nativeAd, "native_home")

        watchAndShowAdsIfEnabled(binding!!.bannerFrame, "banner_home")

        val currentActivity = activity
        if (currentActivity != null) {
            // Lazily creates the shared handler
            if (AdManager.instance == null) {
                AdManager.instance = AdManager(currentActivity)
            }
            // showAds runs on every view setup with the current activity, whether the instance was
            // just made or already existed.
            AdManager.instance!!.showAds(currentActivity)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Marks the state as created; copy keeps every other field unchanged.
            viewModel.updateState { it.copy(hasCreated = true) }
        }

        // A hard cast, so setupViews throws if the container's fragment is missing or is not a
        // NavHostFragment, unlike the safe cast used by the second icon.
        val navController = (childFragmentManager.findFragmentById(2131362280) as NavHostFragment).navController

        // Ties bar selection to the nested controller, so tapping an item navigates and navigation
        // updates the selected item.
        binding!!.bottomNav.setupWithNavController(navController)

        // These are local flags, so they reset each time setupViews runs for a new view. The first
        // arrival at each tab only clears its flag, because the ad was already requested above.
        // For example: start on create (flag cleared, no request), open library (flag cleared),
        // return to create, and the native ad is requested again.
        var isFirstCreate = true
        var isFirstLibrary = true
        val destinationListener = NavController.OnDestinationChangedListener { _, destination, _ ->
            val homeBinding = binding ?: return@OnDestinationChangedListener
            when (destination.id) {
                R.id.createDesign1Fragment -> {
                    homeBinding.bottomNav.isVisible = true
                    if (isFirstCreate) {
                        isFirstCreate = false
                    } else {
                        showNativeWithStyle(homeBinding.nativeAd, "native_home")
                    }
                }

                R.id.libraryFragment -> {
                    homeBinding.bottomNav.isVisible = true
                    if (isFirstLibrary) {
                        isFirstLibrary = false
                    } else {
                        watchAndShowAdsIfEnabled(homeBinding.bannerFrame, "banner_home")
                    }
                }

                else -> {
                    // Any other destination hides the bar, so it shows only on the two tab
                    // screens.
                    homeBinding.bottomNav.isVisible = false
                }
            }
        }
        // The listener is removed when the view lifecycle is destroyed, so each view instance
        // registers one listener and drops it along with the view.
        navController.addOnDestinationChangedListener(destinationListener)
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                navController.removeOnDestinationChangedListener(destinationListener)
            }
        })

        viewLifecycleOwner.lifecycleScope.launch {
            // The banner frame follows the activity's showInnerAdOverlay flow (true shows it,
            // false hides it), and collection stops with the view lifecycle scope.
            requireActivity().showInnerAdOverlay.collect { isShow ->
                binding?.bannerFrame?.isVisible = isShow
            }
        }
    }

    /**
     * Only shows the second icon when vipIcon is set; a null vipIcon leaves its visibility
     * unchanged.
     */
    override fun observeUiState() {
        collectInViewLifecycle(state = viewModel.state) {
            if (it.vipIcon != null) {
                binding!!.iconTwo.isVisible = true
            }
        }
    }

    /**
     * Uses the activity rather than the binding. The ad manager is created if absent. Only when
     * its ad type is interstitial is it released and the app-open manager detached from the
     * process lifecycle, and AppOpenManager.instance must then be non-null or the !! throws.
     */
    override fun onDestroy() {
        super.onDestroy()
        val currentActivity = activity
        if (currentActivity != null) {
            if (AdManager.instance == null) {
                AdManager.instance = AdManager(currentActivity)
            }
            AdManager.instance!!
            if (AdManager.getAdType(currentActivity) == AdFormat.INTERSTITIAL) {
                AdManager.instance!!.release(currentActivity)
                val appOpenManager = AppOpenManager.instance!!
                ProcessLifecycleOwner.get().lifecycle.removeObserver(appOpenManager)
            }
        }
    }

}
