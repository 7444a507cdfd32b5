/*
 * Dispatches on arity to one of several single-argument operations: a null test, sequence
 * iteration, identity, setting navigation transitions, and Koin module setup. Arity 4 registers
 * data-layer singletons and factories, and attaches new ModuleConfigurator(5), (6) or (7)
 * instances through withOptions so that those beans also resolve under an extra type. Arity 8
 * registers view-model factories. Every Koin definition here is a ModuleDefinitions instance, and
 * the argument passed in must match what the arity expects.
 */
package app.flow

import app.filter.config.AssetFilterConfigRepository
import app.data.AppPreferences as DefaultFilterSelectionRepository
import app.filter.config.FilterConfigRepository
import app.data.AppPreferences as FilterSelectionRepository
import app.media.AudioPlayer
import app.media.FaceDetector
import config.ConfigStore as AssetRepository
import app.camera.ui.CameraViewModel
import com.veltelix.pirates.team.dress.filter.data.local.db.AppDatabase
import di.ModuleDefinitions
import filter.ui2.FilterViewModel
import library.LibraryViewModel as GalleryViewModel
import guideline.GuidelineViewModel
import home.HomeViewModel
import app.util.PreferenceStore as LanguageViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.core.module.dsl.withOptions
import preview.PreviewViewModel
import reels.ReelsViewModel
import app.repository.VideoRepository as DataRepository
import saving.SaveViewModel
import app.data.AppPreferences as SettingsViewModel
import app.sound.selection.SoundViewModel
import app.util.PreferenceStore as LocalStorage
import home.MainTrendingViewModel as TabsViewModel
import analytics.AnalyticsModule.EventTracker
import androidx.navigation.AnimBuilder

/**
 * Several lambdas in one class, picked by [arity]: sequence helpers, navigation
 * animations, Koin module declarations and the options that add secondary types.
 */
@Suppress("UNCHECKED_CAST")
class ModuleConfigurator(val arity: Int) : Function1<Any?, Any?> {

    /**
     * Each branch casts p1 to the type its arity expects, so a wrong argument throws
     * ClassCastException; branches that only mutate their argument return Unit.
     */
    override operator fun invoke(p1: Any?): Any? {
        when(arity) {
            // Returns true only for null; any non-null value, including false or an empty value,
            // gives false.
            2 -> {
                val it = p1
                return if (it == null) { true } else { false }
            }
            // A non-Sequence argument throws at this cast before iterator() is called.
            0 -> {
                val it = p1 as Sequence<*>
                return it.iterator()
            }
            // Sets all four transition fields of the builder; the else branch assigns the same
            // four values for any arity not listed.
            3 -> {
                val it = p1 as AnimBuilder
                it.enter = 2130772021
                it.exit = 2130772022
                it.popEnter = 2130772020
                it.popExit = 2130772023
                return Unit
            }
            7 -> {
                val it = p1 as BeanDefinition<*>
                // Appends to secondaryTypes rather than replacing it, so types added earlier for
                // this definition stay bound.
                it.secondaryTypes = it.secondaryTypes + AssetRepository::class
                return Unit
            }
            8 -> {
                val it = p1 as Module
                // factory makes Koin build a new instance on every request, so each consumer
                // resolving these view models gets its own copy.
                it.factory(definition = ModuleDefinitions(2, 12) as Definition<TabsViewModel>)
                it.factory(definition = ModuleDefinitions(2, 13) as Definition<CameraViewModel>)
                it.factory(definition = ModuleDefinitions(2, 14) as Definition<ReelsViewModel>)
                it.factory(definition = ModuleDefinitions(2, 15) as Definition<GuidelineViewModel>)
                it.factory(definition = ModuleDefinitions(2, 16) as Definition<FilterViewModel>)
                it.factory(definition = ModuleDefinitions(2, 17) as Definition<SoundViewModel>)
                it.factory(definition = ModuleDefinitions(2, 18) as Definition<PreviewViewModel>)
                it.factory(definition = ModuleDefinitions(2, 19) as Definition<SaveViewModel>)
                it.factory(definition = ModuleDefinitions(2, 20) as Definition<GalleryViewModel>)
                it.factory(definition = ModuleDefinitions(2, 9) as Definition<HomeViewModel>)
                it.factory(definition = ModuleDefinitions(2, 10) as Definition<SettingsViewModel>)
                it.factory(definition = ModuleDefinitions(2, 11) as Definition<LanguageViewModel>)
                return Unit
            }
            6 -> {
                val it = p1 as BeanDefinition<*>
                it.secondaryTypes = it.secondaryTypes + FilterSelectionRepository::class
                return Unit
            }
            5 -> {
                val it = p1 as BeanDefinition<*>
                it.secondaryTypes = it.secondaryTypes + FilterConfigRepository::class
                return Unit
            }
            4 -> {
                val it = p1 as Module
                // single makes Koin create each of these once and hand the same instance to every
                // consumer.
                it.single(definition = ModuleDefinitions(2, 5) as Definition<LocalStorage>)
                // withOptions runs ModuleConfigurator(5) on the new BeanDefinition; the cast
                // succeeds because a receiver lambda type is Function1 at runtime, so the call
                // lands in the arity 5 branch.
                it.single(definition = ModuleDefinitions(2, 2) as Definition<AssetFilterConfigRepository>)
                    .withOptions(ModuleConfigurator(5) as (BeanDefinition<AssetFilterConfigRepository>.() -> Unit))
                it.single(definition = ModuleDefinitions(2, 6) as Definition<DataRepository>)
                it.single(definition = ModuleDefinitions(2, 3) as Definition<DefaultFilterSelectionRepository>)
                    .withOptions(ModuleConfigurator(6) as (BeanDefinition<DefaultFilterSelectionRepository>.() -> Unit))
                it.single(definition = ModuleDefinitions(2, 7) as Definition<AppDatabase>)
                it.single(definition = ModuleDefinitions(2, 4) as Definition<AssetRepository>)
                    .withOptions(ModuleConfigurator(7) as (BeanDefinition<AssetRepository>.() -> Unit))
                it.single(definition = ModuleDefinitions(2, 8) as Definition<EventTracker>)
                // AudioPlayer and FaceDetector are factories, so unlike the singles above, each
                // injection gets a fresh instance.
                it.factory(definition = ModuleDefinitions(2, 0) as Definition<AudioPlayer>)
                it.factory(definition = ModuleDefinitions(2, 1) as Definition<FaceDetector>)
                return Unit
            }
            // Identity: returns the argument unchanged.
            1 -> {
                return p1
            }
            else -> {
                // Any arity not matched above, including negative values, lands here and requires
                // an AnimBuilder.
                val it = p1 as AnimBuilder
                it.enter = 2130772021
                it.exit = 2130772022
                it.popEnter = 2130772020
                it.popExit = 2130772023
                return Unit
            }
        }
    }
}
