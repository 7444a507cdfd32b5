/*
 * Serves as the factory for every definition of a Koin module: each definition gets an instance
 * whose index picks one branch of invoke. Each branch builds its object from the scope's Android
 * context, from other definitions fetched with scope.get, or from parameters supplied where the
 * object is injected.
 */
package di

import analytics.AnalyticsModule
import androidx.room.Room
import app.camera.ui.CameraViewModel
import app.data.AppPreferences
import app.filter.config.AssetFilterConfigRepository
import app.media.AudioPlayer
import app.media.FaceDetector
import app.repository.VideoRepository
import app.sound.selection.SoundViewModel
import app.util.PreferenceStore
import com.veltelix.pirates.team.dress.filter.data.local.db.AppDatabase
import config.ConfigStore
import dao.FilterDao_Impl
import filter.ui2.FilterViewModel
import guideline.GuidelineViewModel
import home.HomeViewModel
import home.MainTrendingViewModel
import library.LibraryViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import preview.PreviewViewModel
import reels.ReelsViewModel
import saving.SaveViewModel

/**
 * The Koin definitions that app.flow.ModuleConfigurator declares, picked by [index]; [arity] is
 * the two arguments (scope, parameters) each takes. Each builds what app.di's modules build for
 * the same class.
 */
class ModuleDefinitions(val arity: Int, val index: Int) : Function2<Scope, ParametersHolder, Any?> {
    /**
     * Indices 3 and 10 both build AppPreferences, and 5 and 11 both PreferenceStore, so two
     * definitions share each branch; an index outside 0 to 20 throws.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? = when (index) {
        0 -> AudioPlayer(scope.androidContext())
        1 -> FaceDetector()
        2 -> AssetFilterConfigRepository(scope.androidContext(), scope.get())
        3, 10 -> AppPreferences(scope.androidContext())
        4 -> ConfigStore()
        5, 11 -> PreferenceStore(scope.androidContext())
        // Needs the database of index 7 in the same Koin graph, and the cast requires filterDao to
        // return the generated FilterDao_Impl.
        6 -> VideoRepository(scope.androidContext(), scope.get<AppDatabase>().filterDao() as FilterDao_Impl)
        // Builds the Room database named filter_database; Room opens it on first use, not here.
        7 -> Room.databaseBuilder(scope.androidContext(), AppDatabase::class.java, "filter_database").build()
        8 -> AnalyticsModule(scope.androidContext()).eventTracker()
        9 -> HomeViewModel()
        12 -> MainTrendingViewModel()
        // parameters.get takes the value passed at injection, so this view model, and those at 16
        // and 18, fail without one.
        13 -> CameraViewModel(parameters.get(), scope.get())
        14 -> ReelsViewModel(scope.get())
        15 -> GuidelineViewModel(scope.get())
        16 -> FilterViewModel(parameters.get(), scope.get())
        // getOrNull lets the sound view model be created with no parameter, receiving null.
        17 -> SoundViewModel(parameters.getOrNull(), scope.get())
        18 -> PreviewViewModel(parameters.get(), scope.get())
        19 -> SaveViewModel(scope.get())
        20 -> LibraryViewModel(scope.get())
        else -> throw IllegalArgumentException("No definition $index")
    }
}
