package app.ads.core

import android.app.Activity
import app.ads.callback.AdCallback

/** A full-screen ad unit: loads one ad, then shows it over an activity. */
interface Advertisement {
    fun load(activity: Activity, loadCallback: AdCallback): Advertisement

    fun show(activity: Activity, listener: AdShowListener)
}
