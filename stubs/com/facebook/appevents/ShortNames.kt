// Stands in for Facebook app events internals in com.facebook.appevents under the recovering tool's names:
// j_2 (an app events logger; events are logged to logcat) and k_2 (the shared instance the code reads).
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
