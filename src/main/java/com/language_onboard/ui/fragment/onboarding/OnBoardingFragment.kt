package com.language_onboard.ui.fragment.onboarding

import android.content.Context
import androidx.core.os.BundleCompat
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.data.AppPreferences
import app.data.DataStoreProvider
import app.data.PreferenceFlow
import app.util.isFlagEnabled
import com.language_onboard.data.model.OnboardingConfig
import com.language_onboard.data.model.OnboardingItem
import com.veltelix.pirates.team.dress.filter.R
import kotlinx.coroutines.launch

/**
 * A first start's onboarding pages, after the language choice: the pages of the "onboardingConfig"
 * that the splash handed on, with the full-screen native ad page before the last one while that ad
 * is enabled. The last page stores that the onboarding has ended and goes on to home.
 */
class OnBoardingFragment : CommonOnBoardingModuleFragment() {
    private val items by lazy {
        val config = BundleCompat.getParcelable(requireArguments(), "onboardingConfig", OnboardingConfig::class.java)!!
        if (!requireActivity().isFlagEnabled("native_onboard_full")) config.items
        else config.items.toMutableList().apply { add(size - 1, OnboardingItem("advertisement", 0, 0, config.fullscreenAdLayoutRes)) }
    }

    override fun onboardingItems(): List<OnboardingItem> = items

    override fun finish() {
        val context = requireContext().applicationContext
        // Stored in the activity's scope, which outlives this screen.
        requireActivity().lifecycleScope.launch { storeFinished(context) }
        findNavController().navigate(R.id.action_onboarding_to_home)
    }

    companion object {
        /** The onboarding has ended: later starts go from the splash straight home (PreferenceFlow kind 1). */
        suspend fun storeFinished(context: Context) {
            DataStoreProvider.getDataStore(AppPreferences.Companion, context).edit { it[PreferenceFlow.SHOW_ONBOARDING] = false }
        }
    }
}
