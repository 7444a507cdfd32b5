package app.di

import app.camera.ui.CameraViewModel
import app.data.AppPreferences
import app.media.AudioPlayer
import app.media.FaceDetector
import app.sound.selection.SoundViewModel
import androidx.room.Room
import app.repository.VideoRepository
import app.video.save.DetailLibraryViewModel
import com.veltelix.pirates.team.dress.filter.data.local.db.AppDatabase
import dao.FilterDao_Impl
import library.LibraryViewModel
import app.filter.config.AssetFilterConfigRepository
import app.filter.config.FilterConfigRepository
import category.CategoryListViewModel
import config.ConfigStore
import filter.ui2.FilterViewModel
import app.util.PreferenceStore
import guideline.GuidelineViewModel
import home.HomeViewModel
import home.MainTrendingViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module
import preview.PreviewViewModel
import reels.ReelsViewModel
import saving.SaveViewModel
import viewmodel.ReelItemViewModel
import splash.SplashViewModel

/**
 * Services shared by the whole app. Each area adds the classes its screens resolve through Koin.
 */
val coreModule = module {
    // LanguageFragmentApp injects the preferences; one instance for the app.
    single { PreferenceStore(androidContext()) }
    // A reel page's view model reads the guideline setting through them, the guideline's stores it.
    single { AppPreferences(androidContext()) }
}

/** The screens' view models and repositories; their areas add them as those classes are written. */
val appModule = module {
    viewModel { SplashViewModel() }
    viewModel { GuidelineViewModel(get()) }
    viewModel { HomeViewModel() }
    viewModel { MainTrendingViewModel() }
    // Camera and sound screens: each screen gets its own player and detector, released with its view.
    factory { AudioPlayer(androidContext()) }
    factoryOf(::FaceDetector)
    viewModel { parameters -> CameraViewModel(parameters.get(), get()) }
    viewModel { parameters -> SoundViewModel(parameters.getOrNull(), get()) }
    // The preview is handed the filter id of its video (parametersOf).
    viewModel { params -> PreviewViewModel(params.get(), get()) }
    viewModel { SaveViewModel(get()) }
    viewModel { ReelsViewModel(get()) }
    viewModel { ReelItemViewModel(get()) }
    // The library: recorded videos in the Room database, read and edited by its two view models.
    single { Room.databaseBuilder(androidContext(), AppDatabase::class.java, "filter_database").build() }
    single { VideoRepository(androidContext(), get<AppDatabase>().filterDao() as FilterDao_Impl) }
    viewModel { DetailLibraryViewModel(get<VideoRepository>()) }
    viewModel { LibraryViewModel(get()) }
    // The filters, sounds and sample videos: remote config first, the bundled assets otherwise.
    single { ConfigStore() }
    single { AssetFilterConfigRepository(androidContext(), get()) } bind FilterConfigRepository::class
    // The filter screen's list, with the filter it was opened with selected.
    viewModel { parameters -> FilterViewModel(parameters.get(), get()) }
    // A category page's templates; the page passes its category.
    viewModel { parameters -> CategoryListViewModel(parameters.get(), get()) }
}
