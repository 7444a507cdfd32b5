package app.util

/** Whether the ad sequence's loading screen (com.screen.LoadingActivity) is on screen. */
object LoadingOverlayState {
    @JvmField
    var isShown = false
}
