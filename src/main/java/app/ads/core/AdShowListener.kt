package app.ads.core

import app.ads2.AdNetwork

/** Hears how showing one full-screen ad goes, with the network that served it. */
interface AdShowListener {
    fun onAdShowed(network: AdNetwork)

    fun onAdDismissed(network: AdNetwork)

    /** The network's own show failure, with its message. */
    fun onAdShowFailed(message: String?)

    /** Nothing was loaded to show. */
    fun onShowFailed(network: AdNetwork)
}
