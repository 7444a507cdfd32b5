package app.configcallback

/** Told when the ad configuration has been (re)read after a remote config fetch. */
fun interface RemoteConfigCallback {
    fun onConfigLoaded()
}
