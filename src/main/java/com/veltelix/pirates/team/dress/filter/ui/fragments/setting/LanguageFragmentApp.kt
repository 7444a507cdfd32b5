/*
 * Lets the user pick the app language from every Language value and stores the choice in shared
 * preferences. bindData marks pref_show_language as true, then builds one LanguageSelector per
 * language. An entry is checked when its country code matches the stored pref_language_code, or
 * English's code when none is stored. The done button writes the checked entry's code back,
 * recreates the activity and navigates up. Item clicks in the list go to ClickHandler2 with this
 * fragment.
 */
package com.veltelix.pirates.team.dress.filter.ui.fragments.setting

import adapter.FilterDiffCallback
import analytics.AnalyticsModule
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.base.LifecycleHost
import app.filter.tasks.ClickHandler2
import com.veltelix.ads.NativeAdView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.MaterialToolbar
import com.language_onboard.data.model.Language
import com.language_onboard.data.model.LanguageSelector
import databinding.LanguageBinding
import org.koin.android.ext.android.inject
import app.util.PreferenceStore
import settings.LanguageAdapter
import app.util.eventParamsOf
import app.util.navigateUp
import app.util.setNavigationClickListener

class LanguageFragmentApp : LifecycleHost<LanguageBinding>(), View.OnClickListener {
    val prefsLazy: PreferenceStore by inject()
    val dataLazy by lazy { mutableListOf<LanguageSelector>() }
    val languageListLazy: List<Language> by lazy { Language.values().toList() }
    /**
     * The adapter is created once per fragment; list diffs use FilterDiffCallback kind 8, and item
     * clicks go to ClickHandler2 kind 9.
     */
    val adapterLazy: LanguageAdapter by lazy { LanguageAdapter(FilterDiffCallback(8), ClickHandler2(this, 9)) }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val view = inflater.inflate(2131558577, parent, false)
        // missingId tracks the view being looked up; the native ad view and the toolbar are only
        // checked for presence, and only the done button and list are kept.
        var missingId = 2131362375
        run {
            val doneButton = ViewBindings.findChildViewById(view, missingId) as ImageView? ?: return@run
            missingId = 2131362736
            ViewBindings.findChildViewById<View>(view, missingId) as NativeAdView? ?: return@run
            missingId = 2131362905
            val recyclerView = ViewBindings.findChildViewById(view, missingId) as RecyclerView? ?: return@run
            missingId = 2131363049
            ViewBindings.findChildViewById(view, missingId) as MaterialToolbar? ?: return@run
            return LanguageBinding(view as ConstraintLayout, doneButton, recyclerView)
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupListeners() {
        binding.doneButton.setOnClickListener(this)
        setNavigationClickListener(null)
    }

    override fun bindData() {
        // With commit = false the flag is written asynchronously through apply.
        prefsLazy.sharedPreferences.edit(commit = false) { putBoolean("pref_show_language", true) }
        with(binding.recyclerView) {
            adapter = adapterLazy
            itemAnimator = DefaultItemAnimator()
        }

        var defaultCode =
            prefsLazy.sharedPreferences.getString("pref_language_code", null)
        // With no stored code, English's country code is the one that gets checked.
        defaultCode = defaultCode ?: Language.ENGLISH.countryCode

        // Each language is checked only when its code equals the stored one. If none matches, the
        // list shows nothing checked.
        languageListLazy.map {
            LanguageSelector(
                it,
                it.countryCode == defaultCode
            )
        }.let {
            adapterLazy.submitList(it)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // This is the same id the done button is looked up by in inflateBinding.
            2131362375 -> {
                // The first checked entry wins; if none is checked, English's code is saved.
                val selected = adapterLazy.currentList.find { it.isCheck }
                prefsLazy.sharedPreferences.edit {
                    putString(
                        "pref_language_code",
                        selected?.language?.countryCode ?: Language.ENGLISH.countryCode
                    )
                }
                // Recreate and navigateUp run only while the fragment is attached to an activity.
                activity?.let {
                    it.recreate()
                    navigateUp()
                }
            }

            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsModule(requireContext()).eventTracker().logger().logEvent(
            eventParamsOf(
                "screen_name" to "LanguageFragmentApp",
                "screen_class" to "LanguageFragmentApp"
            ),
            "screen_view"
        )
    }
}
