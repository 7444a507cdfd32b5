// Stands in for AppLovin SDK internals in com.applovin.impl.sdk (EventServiceImpl and the recovering tool's
// c_2, i_2, k_2): the SDK instance, its event log, file cache reads and a position holder.
package com.applovin.impl.sdk

import android.content.Context
import android.util.Log
import java.io.File

/** The SDK instance: its context and log tag. */
open class k_2(@JvmField val context: Context?) {
    @JvmField val tag = "AppLovinStandIn"
}

/** Records the SDK's analytics events; they go to logcat, as the stand-in sends nothing. */
open class EventServiceImpl {
    @JvmField val events = ArrayList<String>()

    companion object {
        @JvmStatic
        fun b(service: EventServiceImpl, name: String, parameters: Map<String, Any>, extra: Map<String, Any>) {
            service.events.add(name)
            Log.d("AppLovinStandIn", "event $name $parameters $extra")
        }
    }
}

/** Reads cached files for requests. */
open class c_2 {
    open class c_3(@JvmField val url: String?)

    interface a_2 {
        /** [bytes] is null when the file is missing or unreadable. */
        fun a(request: c_3, bytes: ByteArray?)
    }

    companion object {
        @JvmStatic
        fun b(cache: c_2, file: File, request: c_3, listener: a_2) {
            val bytes = try {
                if (file.isFile) file.readBytes() else null
            } catch (e: java.io.IOException) {
                null
            }
            listener.a(request, bytes)
        }
    }
}

open class i_2 {
    /** The position currently shown. */
    open class a_2 {
        @JvmField var position = -1
    }

    companion object {
        @JvmStatic
        fun b(holder: a_2, position: Int) {
            holder.position = position
        }
    }
}
