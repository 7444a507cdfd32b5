/*
 * Hosts a sound-picking screen that builds its view binding by hand, fills a RecyclerView with a
 * SoundAdapter, plays audio through an AudioPlayer and renders the SoundViewModel's uiState. The
 * AudioPlayer is created once per fragment instance and shared by several steps. It is attached to
 * the view lifecycle in setupViews, gets a playing-state listener in observeData, and is released
 * in onDestroyView. The toolbar navigation, the system back press and the on-screen back button
 * are each routed to task objects, so navigation logic stays out of this class.
 */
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
import androidx.media3.common.Player
import app.media.AudioPlayer
import app.base.LifecycleHost
import com.veltelix.ads.NativeAdView
import com.google.android.material.appbar.MaterialToolbar
import ui.binding.SoundFragmentBinding
import app.dispatch4.TaskRunnable
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import app.sound.selection.SoundAdapter
import app.sound.selection.SoundFragmentAction
import app.sound.selection.SoundFragmentArgs
import app.sound.selection.SoundFragmentProvider
import app.sound.selection.SoundSelectionCollector
import app.sound.selection.SoundViewModel
import app.util.addBackPressedCallback
import app.util.setNavigationClickListener
import app.util.collectInViewLifecycle
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import app.util.FragmentExtensions
import app.util.loadNativeAd
import app.util.FragmentHelper

class SoundFragment : LifecycleHost<SoundFragmentBinding>() {
    // Inflates the layout and binds the required child views
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): SoundFragmentBinding {
        // attachToRoot is false, so the container only supplies layout params and the caller
        // decides when the view is attached.
        val view = inflater.inflate(2131558592, container, false)
        // Id of the first required child that turns out to be missing
        var missingId = 2131361921
        // The lookups are nested so that when one fails, missingId still holds that view's id. The
        // LinearLayout and the MaterialToolbar are only checked for presence; they are not stored
        // in the binding.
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
                                // The root must be a ConstraintLayout or this cast throws
                                // ClassCastException. The binding keeps the root plus four of the
                                // six checked children.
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
        // getResourceName turns the numeric id into a readable name for the error message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The Koin view model is resolved on first access of value; its store owner and injection
     * parameters come from the two lambdas.
     */
    @JvmField
    val soundViewModel: Lazy<SoundViewModel> = viewModel(
        ownerProducer = { SoundFragmentProvider(this, 2)() as SoundFragment },
        parameters = { SoundFragmentAction(this, 2)() as ParametersHolder }
    )

    /**
     * SYNCHRONIZED makes every reader share one AudioPlayer instance: the lifecycle observer, the
     * play listener and the release call.
     */
    @JvmField
    val soundPresenter: Lazy<AudioPlayer> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        SoundFragmentProvider(this, 0)() as AudioPlayer
    }

    override fun observeData() {
        // The toolbar navigation click and the system back press both run TaskRunnable code 25, so
        // both exits follow the same path.
        setNavigationClickListener { TaskRunnable(this, 25).run() }
        addBackPressedCallback(TaskRunnable(this, 25))
        // The in-layout back button takes a separate route through SoundFragmentAction code 0.
        binding.backButton.setOnClickListener { SoundFragmentAction(this, 0)() }
        with(soundPresenter.value) {
            // Once a sound plays, the elapsed-time ticker starts.
            player.addListener(object : Player.Listener {
                // onIsPlayingChanged fires both when playback starts and when it stops, so the
                // check keeps only the switch to playing.
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    if (isPlaying) SoundFragmentAction(this@SoundFragment, 1)()
                }
            })
        }
    }

    override fun setupViews() {
        FragmentHelper.logFragmentEvent(this, "osv_list_sounds", null)
        // The observer is tied to viewLifecycleOwner rather than the fragment, so the player
        // follows the view's lifetime.
        viewLifecycleOwner.lifecycle.addObserver(soundPresenter.value)
        binding.recyclerView.apply {
            // The qualifier is required because inside apply a bare adapter would refer to
            // RecyclerView.adapter rather than the fragment's Lazy field.
            adapter = this@SoundFragment.adapter.value
            itemAnimator = DefaultItemAnimator()
        }
        loadNativeAd(binding.nativeAdView, "native_add_music")
    }

    val args: SoundFragmentArgs by navArgs()

    private val actionResult by lazy(SoundFragmentAction(this, 3))

    /**
     * The adapter is built on its first value read, which happens in setupViews.
     */
    @JvmField
    val adapter: Lazy<SoundAdapter> = lazy { SoundFragmentAction(this, 4)() as SoundAdapter }

    override fun observeState() {
        // The collector is invoked with the raw continuation, so it may either return a result
        // directly or suspend.
        collectInViewLifecycle(soundViewModel.value.uiState) { state ->
            suspendCoroutineUninterceptedOrReturn { continuation -> SoundSelectionCollector(this, null).invoke(state, continuation) }
        }
    }

    override fun onDestroyView() {
        // The release runs before super.onDestroyView, on the same instance that the observer and
        // the listener were attached to.
        soundPresenter.value.release()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The screen view is logged on every resume, so returning to this screen counts again.
        FragmentExtensions.logScreenView(this, "DetailVideo_ChooseSound")
    }
}
