package callback

import app.ads2.AdNetwork

/** Hears how an app open ad's load and show end. */
interface AdCallback {
    fun onLoaded()

    fun onError(error: Exception)

    fun onAdDismissed(network: AdNetwork)

    fun onAdShowFailed(message: String?)
}
