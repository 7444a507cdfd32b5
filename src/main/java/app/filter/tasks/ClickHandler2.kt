/*
 * Routes click and setup callbacks from many screens through one function object. The integer kind
 * picks a branch, target is cast to the screen or holder that branch needs, and arg carries the
 * clicked item, tab, key, position or module container. Most branches act only through side
 * effects and fall through to return Unit, while kinds 13, 14 and 16 and the fallback return a
 * value. If a kind is paired with the wrong target or arg type, the cast at the start of its
 * branch throws ClassCastException.
 */
package app.filter.tasks

import android.os.Bundle
import android.os.Parcelable
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads2.AdManager
import app.callbacks.NativeLoadCallback
import androidx.lifecycle.viewModelScope
import app.di.appModule
import app.di.coreModule
import app.dispatch4.DispatchRunnable
import app.filter.ranking.FilterRankingView
import app.onboarding.AdOnboardingFragment
import app.onboard.di.onboardingModule
import app.outfit2.WeddingOutfitView
import app.pending.PendingActionHolder
import app.util.FragmentExtensions
import app.util.isFlagEnabled
import app.util.loadNativeAdTemplate
import app.util.logFragmentEvent
import app.util.makeGone
import app.util.makeVisible
import app.util.showInterstitialThen
import app.video.save.DetailLibraryFragmentArgs
import P2.RateAppBottomSheetFragment
import filter.ui2.FilterSelectionCopier
import com.veltelix.pirates.team.dress.filter.data.model.Filter
import com.veltelix.pirates.team.dress.filter.data.model.Sound
import com.veltelix.pirates.team.dress.filter.data.model.Video
import com.veltelix.pirates.team.dress.filter.data.model.VideoLocal
import com.veltelix.pirates.team.dress.filter.data.model.filter.Quiz
import com.veltelix.pirates.team.dress.filter.ui.fragments.filter.FilterFragment
import com.veltelix.pirates.team.dress.filter.ui.fragments.guideline.GuidelineFragment
import com.veltelix.pirates.team.dress.filter.ui.fragments.home.library.RecordedFragment
import com.veltelix.pirates.team.dress.filter.ui.fragments.home.main_trending.MainFragment
import com.veltelix.pirates.team.dress.filter.ui.fragments.home.main_trending.item.ItemCategoryFragment
import com.veltelix.pirates.team.dress.filter.ui.fragments.setting.LanguageFragmentApp
import com.veltelix.pirates.team.dress.filter.ui.fragments.sound.SoundFragment
import com.veltelix.pirates.team.dress.filter.MainApplication
import com.language_onboard.data.model.LanguageSelector
import com.language_onboard.ui.fragment.language.CommonLanguageFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView
import com.ironsource.vh
import java.io.Serializable
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

// One callback object shared by many screens: [kind] selects the action, [target] is the object it acts on.
class ClickHandler2(val target: Any?, val kind: Int) : (Any?) -> Any? {

    /**
     * Wraps a no-argument function under kind 13, so invoking the object ignores arg and returns
     * that function's result.
     */
    constructor(callback: () -> Any?) : this(callback, 13)

    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    override fun invoke(arg: Any?): Any? {
        // Each branch casts target and arg first, so a mismatch fails before any logging or state
        // change.
        when (kind) {
            0 -> {
                val key = arg as String
                // Appends the pressed key to the typed text, just as the keyboard view's own
                // onKeyClick does; for example "AB" plus "C" gives "ABC".
                with(target as SquidKeyboardView) {
                    val inputText = binding.titleText as MaterialTextView
                    inputText.text = inputText.text.toString() + key
                }
            }
            1 -> WeddingOutfitView.advanceWithPick(target as WeddingOutfitView, arg as String)
            2 -> FilterRankingView.applyRankedQuiz(target as FilterRankingView, arg as Quiz)
            3 -> {
                val filter = arg as Filter
                with(target as FilterFragment) {
                    // The event is logged with the filter's id before the copy starts.
                    logFragmentEvent("click_choose_other_filter", mapOf("filter_types" to filter.id))
                    val viewModel = sharedViewModel.value
                    // The copy runs on the IO dispatcher in the view model's scope, so the click
                    // returns at once and the job is cancelled with the view model.
                    viewModel.viewModelScope.launch(Dispatchers.IO) { FilterSelectionCopier(viewModel, filter).copySelection() }
                }
            }
            4 -> {
                val position = arg as Int
                with(target as GuidelineFragment) {
                    // Setting the flow's value is the only step; anything collecting pageFlow
                    // reacts to the new position.
                    viewModel.pageFlow.value = position
                }
            }
            5 -> {
                val videoLocal = arg as VideoLocal
                with(target as RecordedFragment) {
                    logFragmentEvent("click_detailed_my_video", null)
                    DetailLibraryFragmentArgs(videoLocal)
                    // Navigation arguments for the detail screen
                    val bundle = Bundle()
                    // Picks the bundle method at runtime. VideoLocal is stored as Parcelable if
                    // possible, else as Serializable, else the branch throws. Either way it goes
                    // under the key "videoLocal", so the detail screen reads the same key.
                    if (Parcelable::class.java.isAssignableFrom(VideoLocal::class.java)) {
                        bundle.putParcelable("videoLocal", videoLocal as Parcelable)
                    } else {
                        if (!Serializable::class.java.isAssignableFrom(VideoLocal::class.java)) {
                            throw UnsupportedOperationException(
                                VideoLocal::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                            )
                        }
                        bundle.putSerializable("videoLocal", videoLocal as Serializable)
                    }
                    // Navigates with the bundle built above.
                    FragmentExtensions.navigate(this, 2131362080, bundle)
                }
            }
            6 -> {
                // A null tab counts as position 0 and logs click_trending. Positions above 5
                // return Unit before anything is logged, not even click_tab_home.
                val tab = arg as TabLayout.Tab?
                val event = when (tab?.position ?: 0) {
                    0 -> "click_trending"
                    1 -> "click_my_outfit_tab"
                    2 -> "click_dress_impress_tab"
                    3 -> "click_ranking_outfit_tab"
                    4 -> "click_dress_challenge_tab"
                    5 -> "click_dressjess_tab"
                    else -> return Unit
                }
                with(target as MainFragment) {
                    // The generic home-tab event is logged first, then the tab-specific one.
                    logFragmentEvent("click_tab_home", null)
                    logFragmentEvent(event, null)
                }
            }
            7 -> {
                val video = arg as Video
                with(target as ItemCategoryFragment) {
                    logFragmentEvent("click_detailed_video", mapOf("video_id" to video.filterId))
                    // The follow-up action for this video is handed to showInterstitialThen under
                    // the "full_home" placement instead of running here.
                    showInterstitialThen("full_home", DispatchRunnable(19, this, video))
                }
            }
            8 -> {
                val currentForegroundFlow = arg as Int
                with(target as RateAppBottomSheetFragment) {
                    (binding!!.actionButton as TextView).isEnabled = true
                    // The button is enabled for every flow value. Only the label depends on
                    // whether the flow equals 5.
                    if (currentForegroundFlow == 5) {
                        (binding!!.actionButton as TextView).text = this.getString(2132017268)
                    } else {
                        (binding!!.actionButton as TextView).text = this.getString(2132017288)
                    }
                }
            }
            9 -> {
                val selectedLanguage = arg as LanguageSelector
                with(target as LanguageFragmentApp) {
                    // Every language is rebuilt as a new selector, marked selected when its
                    // countryCode equals the clicked one. If two languages share a code, both are
                    // marked.
                    val selectedLang = selectedLanguage.language.countryCode
                    val adapter = adapterLazy
                    val languages = languageListLazy
                    adapter.submitList(languages.map { language -> LanguageSelector(language, language.countryCode == selectedLang) })
                }
            }
            10 -> {
                val item = arg as Sound
                with(target as SoundFragment) {
                    // Clicking the sound that is already selected does nothing and logs nothing.
                    if (!item.isSelected) {
                        val viewModel = soundViewModel.value
                        viewModel.selectedSound.value = item
                        viewModel.noSound.value = false
                        // An empty url marks the no-sound entry, which logs a different event.
                        // noSound is still set to false in that case.
                        logFragmentEvent(if (item.url.isEmpty()) "click_no_sound_list" else "click_play_sound", null)
                    }
                }
            }
            11 -> {
                val selectedLanguage = arg as LanguageSelector
                with(target as CommonLanguageFragment) {
                    val adapter = selectedLanguages.value
                    // The clicked item is found in the adapter's current list by equality. If it
                    // is absent, the index is -1 and no language ends up selected. The result is
                    // only right while configLanguage's order matches the adapter's order.
                    val currentIndex = adapter.currentList.indexOf(selectedLanguage)
                    val languages = configLanguage.value.languages.toTypedArray()
                    selectedLanguages.value.submitList(
                        languages.mapIndexed { index, lang -> LanguageSelector(lang, index == currentIndex) }
                    )
                    // The native ad is shown only after the first selection
                    if (isFirstClick) {
                        // The flag is cleared before the feature check, so an ad load is tried at
                        // most once per fragment instance, even when the flag is off.
                        isFirstClick = false
                        val activity = requireActivity()
                        if (activity.isFlagEnabled("native_language")) {
                            loadNativeAdTemplate(binding!!.nativeAdView, null)
                        }
                    }
                }
            }
            12 -> {
                val key = arg as String
                with(target as AdOnboardingFragment) {
                    // Only the "advertisement" key is handled; every other key does nothing.
                    if (key == "advertisement") {
                        (binding!!.adsLayout.root as ConstraintLayout).makeGone()
                        val activity = requireActivity()
                        // Creates the shared AdManager from this activity the first time it is
                        // needed.
                        if (AdManager.instance == null) {
                            AdManager.instance = AdManager(activity)
                        }
                        val adManager = AdManager.instance!!
                        val args = arguments
                        if (args != null) {
                            // When arguments exist, the template type for the ad view is read from
                            // them.
                            val type = args.getInt("BUNDLE_NATIVE_RES ")
                            binding!!.adView.setAdmobTemplateType(type)
                        }
                        // A cached native ad is shown at once and the loading layout hidden.
                        // Otherwise the loading layout stays visible while a load runs with a
                        // callback.
                        if (adManager.hasCachedNative("native_onboard_full")) {
                            adManager.showNativeAd(this, handler, "native_onboard_full", binding!!.adView)
                            binding!!.adView.makeVisible()
                            (binding!!.adsLayout.root as ConstraintLayout).makeGone()
                        } else {
                            (binding!!.adsLayout.root as ConstraintLayout).makeVisible()
                            val loadActivity = requireActivity()
                            val callback = NativeLoadCallback(5, this, adManager)
                            adManager.nativeLoader.loadNativeWithCallback(loadActivity, "native_onboard_full", callback)
                        }
                    }
                }
            }
            // Returns whatever the wrapped function returns.
            13 -> return (target as () -> Any?).invoke()
            14 -> return com.ironsource.sdk.controller.v_2.k(target as com.ironsource.sdk.controller.v_2, arg as vh)
            // Runs the held action at most once, because it is cleared right after. A null action
            // just clears.
            15 -> (target as PendingActionHolder).let { holder ->
                holder.pendingAction?.run()
                holder.pendingAction = null
            }
            // Renders a type projection the way Kotlin source writes it: a null variance gives
            // "*", and for example OUT with type String gives "out kotlin.String".
            16 -> return (arg as KTypeProjection).let { projection ->
                val variance = projection.variance
                if (variance == null) {
                    "*"
                } else {
                    val type = projection.type
                    val typeString = type.toString()
                    when (variance) {
                        KVariance.INVARIANT -> typeString
                        KVariance.IN -> "in " + typeString
                        KVariance.OUT -> "out " + typeString
                    }
                }
            }
            17 -> {
                val koinApplication = arg as org.koin.core.KoinApplication
                val application = target as MainApplication
                val logger = org.koin.android.logger.AndroidLogger()
                val koin = koinApplication.koin
                // The Android logger is installed before any message is logged.
                koin.setupLogger(logger)
                val info = org.koin.core.logger.Level.INFO
                if (logger.isAt(info)) {
                    koin.logger.log(info, "[init] declare Android Context")
                }
                // Module that provides the application context
                val contextModule = org.koin.core.module.Module()
                // Fills an empty module with the application context binding.
                di.AppModule(application, 0).invoke(contextModule)
                // The context module loads before the others, so their definitions can resolve the
                // application context.
                koin.loadModules(listOf(contextModule), true)
                // Loads in the order core, app, onboarding. Because override is allowed, a later
                // duplicate definition replaces an earlier one.
                val modules = listOf(coreModule, appModule, onboardingModule)
                val logsInfo = koin.logger.isAt(info)
                // KoinApplication keeps allowOverride private; it starts true and this declaration never sets it.
                val allowOverride = true
                if (logsInfo) {
                    // Timing happens only when INFO logging is on. For example, 2,500,000 ns
                    // divided by 1e6 gives 2.5 ms.
                    val start = System.nanoTime()
                    koin.loadModules(modules, allowOverride)
                    val duration = (System.nanoTime() - start) / 1e6
                    // The count is the registry size after loading, so it includes the context
                    // module's definitions.
                    val count = koin.instanceRegistry.size()
                    koin.logger.display(info, "Started " + count + " definitions in " + duration + " ms")
                } else {
                    koin.loadModules(modules, allowOverride)
                }
            }
            // Unlike kind 13, this discards the function's result and returns Unit.
            18 -> (target as () -> Any?).invoke()
            else -> return if (arg === target) "(this Collection)" else arg.toString()
        }
        // Every branch without its own return ends here. The fallback branch instead returns
        // "(this Collection)" when arg is the target itself, else arg's text.
        return Unit
    }
}
