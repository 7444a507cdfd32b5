package app.ads.core

import android.app.Activity
import app.ads.callback.AdCallback
import app.ads2.AdNetwork

/** One full-screen ad of a network: loaded once, then shown once. */
interface Advertisement {
    /** Starts loading; [loadCallback] hears the result. */
    fun load(activity: Activity, loadCallback: AdCallback): Advertisement

    /** Shows the loaded ad; [listener] hears how the show goes. */
    fun show(activity: Activity, listener: AdShowListener)
}

/** Hears how a full-screen ad's show goes. */
interface AdShowListener {
    fun onAdShowed(network: AdNetwork)

    fun onAdDismissed(network: AdNetwork)

    /** There was no loaded ad to show. */
    fun onShowFailed(network: AdNetwork)

    /** The network could not show the ad. */
    fun onAdShowFailed(message: String?)
}
