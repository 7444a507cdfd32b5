package app.callbacks

/** What runs on the UI thread once the ad configuration was rebuilt from remote config. */
fun interface CallbackRunner {
    fun onConfigUpdated()
}
