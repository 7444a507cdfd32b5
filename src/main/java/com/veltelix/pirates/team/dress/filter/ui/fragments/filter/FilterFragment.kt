/*
 * Lists filters for the filter passed in the navigation arguments and returns the selected one to
 * the previous screen. Koin creates the view model with that filter as its parameter.
 * observeViewModel collects the model's filters flow and hands each list to FilterListUpdater,
 * while setUpViews attaches a lazily built FilterAdapter to the RecyclerView and loads a native
 * ad. The back image publishes the first selected filter as a fragment result and then navigates
 * up, while toolbar navigation and system back finish the whole activity instead.
 */
package com.veltelix.pirates.team.dress.filter.ui.fragments.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.base.LifecycleHost
import com.veltelix.ads.NativeAdView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.MaterialToolbar
import ui.binding.FragmentFilterBinding
import app.filter.tasks.ClickHandler2
import filter.ui2.FilterAdapter
import filter.ui2.FilterFragmentArgs
import filter.ui2.FilterListUpdater
import filter.ui2.FilterViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.util.addBackPressedCallback
import util.bindBackClick
import app.util.collectInFragment
import app.util.loadNativeAd
import app.util.logFragmentEvent
import app.util.logScreenView
import app.util.navigateUp
import app.util.setNavigationClickListener

class FilterFragment : LifecycleHost<FragmentFilterBinding>() {

    private val args by navArgs<FilterFragmentArgs>()

    /**
     * The filter is read from the navigation arguments only when the view model is first
     * created.
     */
    private val filterLazy = lazy { args.filter }

    // A tap on a filter runs ClickHandler2's kind 3 (select it); FilterListUpdater reads this.
    val filterAdapter = lazy {
        // The handler receives this fragment. Because this Lazy is a fragment field, one adapter
        // is kept across view recreations.
        FilterAdapter(ClickHandler2(this, 3))
    }

    /**
     * The view model is built with the filter as its parameter.
     */
    val sharedViewModel = viewModel<FilterViewModel> {
        // Koin's viewModel returns a Lazy, which is why the code below reads .value.
        parametersOf(filterLazy.value)
    }

    // Looks up every required child view and reports the first one that is missing.
    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentFilterBinding {
        // The view is inflated against parent for its layout params but is not attached
        // (attachToRoot is false).
        val view = inflater.inflate(2131558570, parent, false)
        // id tracks the lookup in progress, so the error below names the first missing view.
        var id = 2131362389
        val imageView = ViewBindings.findChildViewById(view, 2131362389) as ImageView?
        if (imageView != null) {
            id = 2131362736
            val nativeAdView = ViewBindings.findChildViewById<android.view.View>(view, 2131362736) as NativeAdView?
            if (nativeAdView != null) {
                id = 2131362859
                val progressBar = ViewBindings.findChildViewById(view, 2131362859) as ProgressBar?
                if (progressBar != null) {
                    id = 2131362904
                    val recyclerView = ViewBindings.findChildViewById(view, 2131362904) as RecyclerView?
                    if (recyclerView != null) {
                        id = 2131363049
                        // The toolbar must be present, but it is not stored in the binding.
                        if (ViewBindings.findChildViewById(view, 2131363049) as MaterialToolbar? != null) {
                            return FragmentFilterBinding(
                                view as ConstraintLayout, imageView, nativeAdView, progressBar, recyclerView
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setUpListeners() {
        // Toolbar navigation finishes the hosting activity rather than popping this fragment.
        setNavigationClickListener {
            activity?.finish()
        }

        // System back also finishes the activity, so no filter result is set on this path.
        addBackPressedCallback {
            activity?.finish()
        }

        // Back hands the marked filter to the camera ("filter_chosen"), as the sound screen hands its sound.
        binding!!.imageView.bindBackClick {
            // The list is read from the flow's current value at click time. Only the first
            // selected item is sent, and when none is selected, no result is set but navigation
            // still happens.
            sharedViewModel.value.filters.value.firstOrNull { it.selected }?.let {
                setFragmentResult("filter_chosen", bundleOf("filter" to it))
            }
            // navigateUp runs after setFragmentResult, so the result is already set when this
            // screen leaves.
            navigateUp()
        }
    }

    override fun setUpViews() {
        logFragmentEvent("osv_add_other_filter", null)
        val recyclerView = binding!!.recyclerView
        // The same adapter instance is attached to each new RecyclerView.
        recyclerView.adapter = filterAdapter.value
        recyclerView.itemAnimator = DefaultItemAnimator()
        loadNativeAd(binding!!.nativeAdView, "native_add_filter")
    }

    override fun observeViewModel() {
        // A new FilterListUpdater is built for every emitted list.
        collectInFragment(sharedViewModel.value.filters) { filters ->
            FilterListUpdater(this).update(filters)
        }
    }

    override fun onResume() {
        super.onResume()
        // This is logged on every resume, while the event in setUpViews is logged each time the
        // views are set up.
        logScreenView("DetailVideo_OtherFilter")
    }
}
