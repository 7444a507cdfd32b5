// Stands in for ironSource SDK internals in com.ironsource under the recovering tool's names (bt, ml, ts,
// vh, vs): the init helper, ad-info callbacks and controller messages, each doing what its callers show.
package com.ironsource

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.unity3d.mediation.LevelPlayAdInfo

/** The SDK's init state. */
open class ts {
    @JvmField var appContext: Context? = null
}

/** Hears that the SDK is set up. */
interface vs {
    fun a(context: Context)
}

object bt {
    /** Sets up [state] with the application context and reports it done. */
    @JvmStatic
    fun h(state: ts, context: Context, listener: vs, appContext: Context) {
        state.appContext = appContext
        Log.d("IronSourceStandIn", "init for ${context.packageName}")
        listener.a(appContext)
    }
}

/** Hears ad-info updates; with the flag set they go through the main looper. */
open class ml(@JvmField val onAdInfo: ((LevelPlayAdInfo) -> Unit)?) {
    companion object {
        @JvmStatic
        fun j(onMain: Boolean, adInfo: LevelPlayAdInfo, listener: ml) {
            val deliver = listener.onAdInfo ?: return
            if (onMain) Handler(Looper.getMainLooper()).post { deliver(adInfo) } else deliver(adInfo)
        }
    }
}

/** A message for the controller. */
open class vh(@JvmField val name: String?, @JvmField val params: Map<String, String>)
