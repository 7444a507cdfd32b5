/*
 * Collects flow values and routes each one by the kind code given at construction, casting target
 * to the type that kind expects. Kind 0 stores a video list in the view model. Kind 1 chooses
 * between onboarding and another screen after the splash. The default branch registers or
 * unregisters a network callback on the main activity as connection flags arrive. A target of the
 * wrong type for its kind fails with ClassCastException on the first value.
 */
package app.video.save

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.fragment.findNavController
import app.data.AppPreferences
import app.data.DataStoreProvider
import app.data.PreferenceFlow
import app.util.FragmentExtensions
import com.veltelix.pirates.team.dress.filter.R
import com.veltelix.pirates.team.dress.filter.data.model.VideoLocal
import com.veltelix.pirates.team.dress.filter.ui.activity.MainActivity
import com.veltelix.pirates.team.dress.filter.ui.fragments.splash.SplashFragment
import com.language_onboard.data.model.Language
import com.language_onboard.data.model.OnboardingConfig
import com.language_onboard.data.model.OnboardingItem
import java.io.Serializable
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class StateCollector(val target: Any, val kind: Int) : FlowCollector<Any?> {
    /**
     * Used only by kind 1, where target must be the SplashFragment. It reads one boolean
     * preference: true leads to onboarding with a built config, and false navigates to a fixed
     * destination.
     */
    suspend fun showOnboarding() {
        val context = (target as SplashFragment).requireContext()
        val data = DataStoreProvider.getDataStore(AppPreferences.Companion, context).data
        val splashFragment = target as SplashFragment

        // first() suspends until the preference flow gives one value, then stops collecting.
        if (PreferenceFlow(data, 1).first()) {
            // The offered languages are every Language entry except the five listed, in the enum's
            // own order.
            val onboardingConfig = OnboardingConfig(
                listOf(
                    Language.RUSSIA, Language.ITALIA, Language.ROMANIA, Language.VIETNAMESE, Language.NETHERLANDS
                ).let { listSinLng ->
                    Language.entries.toMutableList().filter { language -> !listSinLng.contains(language) }
                },
                R.layout.onboarding_native_ad,
                R.layout.step_ad_fullscreen_container,
                listOf(
                    OnboardingItem("image", titleRes = R.string.discover_your_next_style, imageRes = R.drawable.onboard1, layoutRes = R.layout.onboarding_native_ad),
                    OnboardingItem("image", titleRes = R.string.trendy_fashion_at_your_fingertips, imageRes = R.drawable.onboard2, layoutRes = R.layout.onboarding_native_ad),
                    OnboardingItem("image", titleRes = R.string.style_for_every_occasion, imageRes = R.drawable.onboard3, layoutRes = R.layout.onboarding_native_ad)
                ),
                null,
                null,
                2131296257,
                true
            )

            // Navigation is skipped if the fragment is no longer added, is detached or has no
            // activity, and no other navigation happens then.
            if (splashFragment.isAdded && !splashFragment.isDetached && splashFragment.activity != null) {
                val args = Bundle().apply {
                    // The config is stored as Parcelable if it implements that, otherwise as
                    // Serializable; a type with neither throws before navigating.
                    if (Parcelable::class.java.isAssignableFrom(OnboardingConfig::class.java)) {
                        putParcelable("onboardingConfig", onboardingConfig as Parcelable)
                    } else if (Serializable::class.java.isAssignableFrom(OnboardingConfig::class.java)) {
                        putSerializable("onboardingConfig", onboardingConfig as Serializable)
                    } else {
                        throw UnsupportedOperationException(OnboardingConfig::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
                splashFragment.findNavController().navigate(R.id.nav_splash_to_onboarding, args, null)
            }
        } else {
            FragmentExtensions.navigate(splashFragment, 2131362279, null)
        }
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            // Each emitted list replaces the whole videos value.
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (target as DetailLibraryViewModel).videos.value = value as List<VideoLocal>
            }
            1 -> {
                showOnboarding()
            }
            2 -> {
                (target as X8.G_2).c.set(value as X8.o_2)
            }
            3 -> {
                val store = target as c0.S_2
                if (store.h.C() !is c0.c0_2) {
                    c0.S_2.e(store, true)
                }
            }
            4 -> {
                // A null value is sent as the channel's null marker
                (target as ed.t_2).d.k(value ?: gd.b_2.b)
            }
            else -> {
                // The value must be a non-null Boolean here; null or any other type throws.
                val isConnected = value as Boolean
                val mainActivity = target as MainActivity
                // defaultMode.value is the callback in both calls, so the object unregistered is
                // the same one that was registered.
                val defaultMode = mainActivity.defaultMode
                val connectivityManager = mainActivity.analyticsLazy

                if (isConnected) {
                    // Any exception from registering or unregistering, for example when the
                    // callback is registered twice or was never registered, is printed and
                    // swallowed, so the collector keeps running.
                    try {
                        connectivityManager.value.registerDefaultNetworkCallback(defaultMode.value)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    try {
                        connectivityManager.value.unregisterNetworkCallback(defaultMode.value)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
