package app.ads.callback

/**
 * Hears how one ad load ends. The rewarded load callbacks read [owner] back to find the loader whose
 * cache receives the ad.
 */
interface AdCallback {
    /** The object that asked for the load (a flow handler or a rewarded load request). */
    val owner: Any? get() = null

    /** [advertisement] is the loaded ad: an [app.ads.core.Advertisement] for full-screen ads. */
    fun onLoaded(advertisement: Any)

    fun onFailed(message: String?)

    /** A native load failed or its unit is blocked; native failures carry no message. */
    fun onNativeFailed() {}
}
