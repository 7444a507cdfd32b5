package com.language_onboard.ui.fragment.language

import adapter.FilterDiffCallback
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.BundleCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.ads.LambdaDispatch
import app.filter.tasks.ClickHandler
import app.filter.tasks.ClickHandler2
import app.util.PreferenceStore
import com.language_onboard.data.model.Language
import com.language_onboard.data.model.LanguageSelector
import com.language_onboard.data.model.OnboardingConfig
import com.veltelix.ads.NativeAdView
import com.veltelix.pirates.team.dress.filter.R
import settings.LanguageAdapter

/**
 * The onboarding module's language screen, a first start's first step: the languages of the
 * "onboardingConfig" that the splash hands on, with the saved one checked. The done button's
 * ClickHandler kind 18 saves the checked language, applies its locale and calls [finish];
 * ClickHandler2 kind 11 checks a tapped row and shows the native ad after the first tap.
 */
open class CommonLanguageFragment : Fragment() {
    /** The languages this screen offers. */
    class LanguageConfig(val languages: List<Language>)

    /** Where the choice is saved (pref_language_code) and the application context it is applied to. */
    class LanguagePrefs(val context: Context) {
        val sharedPreferences = PreferenceStore.getPreferences(context)
    }

    class Binding(val root: ConstraintLayout, val doneButton: ImageView, val recyclerView: RecyclerView, val nativeAdView: NativeAdView)

    var binding: Binding? = null
    var isFirstClick = true
    /** The navigation arguments' config; LambdaDispatch kind 18 refuses a screen without arguments. */
    val onboardingConfig by lazy {
        BundleCompat.getParcelable(LambdaDispatch(this, 18).invoke() as Bundle, "onboardingConfig", OnboardingConfig::class.java)!!
    }
    val configLanguage = lazy { LanguageConfig(onboardingConfig.languages) }
    val selectedLanguages = lazy { LanguageAdapter(FilterDiffCallback(10), ClickHandler2(this, 11)) }
    val languageAdapter: LanguageAdapter get() = selectedLanguages.value
    val languagePrefs by lazy { LanguagePrefs(requireContext().applicationContext) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.language, container, false)
        binding = Binding(
            view as ConstraintLayout,
            ViewCompat.requireViewById<ImageView>(view, R.id.iv_done),
            ViewCompat.requireViewById<RecyclerView>(view, R.id.recycler_view),
            ViewCompat.requireViewById<NativeAdView>(view, R.id.native_ad_view),
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val saved = languagePrefs.sharedPreferences.getString("pref_language_code", null)
        binding!!.recyclerView.adapter = languageAdapter
        binding!!.doneButton.setOnClickListener(ClickHandler(this, 18))
        languageAdapter.submitList(configLanguage.value.languages.map { LanguageSelector(it, it.countryCode == saved) })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Goes on to the onboarding pages, with the same config, once the language is applied. */
    open fun finish() {
        findNavController().navigate(R.id.action_language_to_onboarding, arguments)
    }
}
