package app.di

import app.data.AppPreferences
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
import org.koin.dsl.bind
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
    // The filters, sounds and sample videos: remote config first, the bundled assets otherwise.
    single { ConfigStore() }
    single { AssetFilterConfigRepository(androidContext(), get()) } bind FilterConfigRepository::class
    // The filter screen's list, with the filter it was opened with selected.
    viewModel { parameters -> FilterViewModel(parameters.get(), get()) }
    // A category page's templates; the page passes its category.
    viewModel { parameters -> CategoryListViewModel(parameters.get(), get()) }
}
