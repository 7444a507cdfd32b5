// Stands in for AppLovin SDK postback internals in com.applovin.impl.sdk.network (the recovering tool's b_2
// and d_2): postbacks are logged to logcat, as the stand-in sends nothing, and reported done.
package com.applovin.impl.sdk.network

import android.util.Log
import com.applovin.sdk.AppLovinPostbackListener

/** A postback request. */
open class d_2(@JvmField val url: String?)

open class b_2 {
    @JvmField val sent = ArrayList<String?>()

    companion object {
        @JvmStatic
        fun e(service: b_2, request: d_2, listener: AppLovinPostbackListener) {
            Log.d("AppLovinStandIn", "postback ${request.url}")
            service.sent.add(request.url)
            listener.onPostbackSuccess(request.url)
        }
    }
}
