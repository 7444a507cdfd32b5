package app.ads.callback

import app.ads.core.Advertisement

/** Hears how an [Advertisement]'s load ends. */
interface AdCallback {
    fun onLoaded(advertisement: Advertisement)

    fun onFailed(message: String?)
}
