package splash

/** Where the splash is: waiting for the app's start-up (ads, consent), or done and ready to leave. */
sealed interface SplashState {
    data object Loading : SplashState
    data object Finished : SplashState
}
