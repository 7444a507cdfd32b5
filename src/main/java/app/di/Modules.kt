package app.di

import androidx.room.Room
import app.data.AppPreferences
import app.repository.VideoRepository
import app.video.save.DetailLibraryViewModel
import com.veltelix.pirates.team.dress.filter.data.local.db.AppDatabase
import dao.FilterDao_Impl
import library.LibraryViewModel
import app.util.PreferenceStore
import guideline.GuidelineViewModel
import home.HomeViewModel
import home.MainTrendingViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import splash.SplashViewModel

/**
 * Services shared by the whole app. Each area adds the classes its screens resolve through Koin.
 */
val coreModule = module {
    // LanguageFragmentApp injects the preferences; one instance for the app.
    single { PreferenceStore(androidContext()) }
    // The guideline view model reads the guideline setting through them.
    single { AppPreferences(androidContext()) }
}

/** The screens' view models and repositories; their areas add them as those classes are written. */
val appModule = module {
    viewModel { SplashViewModel() }
    viewModel { GuidelineViewModel(get()) }
    viewModel { HomeViewModel() }
    viewModel { MainTrendingViewModel() }
    // The library: recorded videos in the Room database, read and edited by its two view models.
    single { Room.databaseBuilder(androidContext(), AppDatabase::class.java, "filter_database").build() }
    single { VideoRepository(androidContext(), get<AppDatabase>().filterDao() as FilterDao_Impl) }
    viewModel { DetailLibraryViewModel(get<VideoRepository>()) }
    viewModel { LibraryViewModel(get()) }
}
