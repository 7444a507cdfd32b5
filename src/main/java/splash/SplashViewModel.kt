package splash

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import refresh.RefreshHost

/**
 * The splash screen's state. It stays [SplashState.Loading] until the ad manager's start-up
 * reports back (SplashFragment hands it TaskRunnable(viewModel, 27), which refreshes this view
 * model); the state then turns [SplashState.Finished] and SplashStateCollector leaves the splash.
 */
class SplashViewModel : RefreshHost() {
    private val mutableState = MutableStateFlow<SplashState>(SplashState.Loading)
    val state: StateFlow<SplashState> = mutableState.asStateFlow()

    override suspend fun refresh() {
        mutableState.value = SplashState.Finished
    }
}
