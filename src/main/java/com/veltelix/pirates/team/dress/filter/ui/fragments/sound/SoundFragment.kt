package com.veltelix.pirates.team.dress.filter.ui.fragments.sound

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import audio.PlayerEventListener
import audio.SoundPresenter
import app.base.LifecycleHost
import com.veltelix.ads.NativeAdView
import com.google.android.material.appbar.MaterialToolbar
import databinding.SoundFragmentBinding
import app.dispatch4.TaskRunnable
import launcher.SoundFragmentLauncher
import app.sound.selection.SoundAdapter
import app.sound.selection.SoundFragmentAction
import app.sound.selection.SoundFragmentArgs
import app.sound.selection.SoundFragmentProvider
import app.sound.selection.SoundSelectionCollector
import app.sound.selection.SoundViewModel
import util.FlowExtensions
import app.util.FragmentExtensions
import app.util.FragmentHelper
import app.util.ViewClickHelper

class SoundFragment : LifecycleHost<SoundFragmentBinding>() {
    // Inflates the layout and binds the required child views
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): SoundFragmentBinding {
        val view = inflater.inflate(2131558592, container, false)
        // Id of the first required child that turns out to be missing
        var missingId = 2131361921
        // Lookups run in a fixed order, and missingId is moved ahead before each one, so a failure
        // names the exact child that was absent.
        if ((androidx.viewbinding.ViewBindings.findChildViewById(view, 2131361921) as LinearLayout?) != null) {
            missingId = 2131362214
            val frameContainer = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362214) as FrameLayout?
            if (frameContainer != null) {
                missingId = 2131362389
                val backButton = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362389) as ImageView?
                if (backButton != null) {
                    missingId = 2131362736
                    val nativeAdView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, 2131362736) as NativeAdView?
                    if (nativeAdView != null) {
                        missingId = 2131362908
                        val recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362908) as RecyclerView?
                        if (recyclerView != null) {
                            missingId = 2131363049
                            if ((androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363049) as MaterialToolbar?) != null) {
                                // Reached only when every child was found, including the container
                                // and toolbar, which are checked for presence but not stored in
                                // the binding.
                                return SoundFragmentBinding(
                                    view as ConstraintLayout,
                                    frameContainer,
                                    backButton,
                                    nativeAdView,
                                    recyclerView
                                )
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into a readable name for the message; it throws instead if
        // the id is not a known resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * NONE mode creates the view model without locking, so the first access must happen on the
     * main thread.
     */
    private val soundViewModel: SoundViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        SoundFragmentLauncher(this, SoundFragmentProvider(this, 2), SoundFragmentAction(this, 2), 12)
    )

    /**
     * SYNCHRONIZED, unlike the view model, so a first access from any thread yields the one shared
     * presenter.
     */
    private val soundPresenter: SoundPresenter by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        SoundFragmentProvider(this, 0)
    )

    override fun observeData() {
        // Toolbar navigation and system back are given the same task type, so both behave alike.
        FragmentExtensions.setNavigationClickListener(this, TaskRunnable(this, 25))
        FragmentExtensions.addBackPressedCallback(this, TaskRunnable(this, 25))
        ViewClickHelper.setClickListener(binding.backButton, SoundFragmentAction(this, 0))
        with(soundPresenter) {
            player.listeners.add(
                PlayerEventListener(SoundFragmentAction(this@SoundFragment, 1))
            )
        }
    }

    override fun setupViews() {
        FragmentHelper.logFragmentEvent(this, "osv_list_sounds", null)
        // Tied to the view lifecycle, so the presenter follows view creation and destruction
        // rather than the fragment's.
        viewLifecycleOwner.lifecycle.addObserver(soundPresenter)
        binding.recyclerView.apply {
            // The qualifier is needed because inside apply a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@SoundFragment.adapter
            itemAnimator = DefaultItemAnimator()
        }
        FragmentExtensions.loadNativeAd(this, binding.nativeAdView, "native_add_music")
    }

    private val args: SoundFragmentArgs by navArgs()

    private val actionResult by lazy(SoundFragmentAction(this, 3))

    private val adapter: SoundAdapter by lazy(SoundFragmentAction(this, 4))

    override fun observeState() {
        FlowExtensions.collectInViewLifecycle(this, soundViewModel.uiState, SoundSelectionCollector(this, null))
    }

    override fun onDestroyView() {
        // The presenter is released before the superclass tears the view down.
        soundPresenter.release()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        FragmentExtensions.logScreenView(this, "DetailVideo_ChooseSound")
    }
}
