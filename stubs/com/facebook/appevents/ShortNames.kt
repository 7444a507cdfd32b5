// Stands in for Facebook app events internals in com.facebook.appevents under the recovering tool's names:
// j_2 (an app events logger; events are logged to logcat), k_2 (the shared instance the code reads) and m
// (which forwards to the app's ad configuration reader, app.mixed.AdConfig2).
package com.facebook.appevents

import android.content.Context
import android.util.Log

open class j_2(@JvmField val context: Context) {
    init {
        Log.d("FacebookAppEventsStandIn", "app events logger for ${context.packageName}")
    }
}

class k_2 {
    companion object {
        @JvmField val c = k_2()
    }
}

/** The ad configuration reader that the recovering tool filed here under the short name m. */
object m {
    @JvmStatic
    fun a(json: String?): app.mixed.AdConfig2? = app.mixed.AdConfig2.parse(json)
}
