// Stands in for the Vungle SDK's initializer (Vungle is not served), under the recovering tool's name: a
// plain initialization that succeeds at once, so the app's init callbacks run.
package com.vungle.ads.internal

import android.content.Context
import android.util.Log
import app.sdk.SdkCallback

class n_2 {
    @Volatile
    var initialized = false

    companion object {
        /** Initializes [initializer] for [appId] and reports success to [callback]. */
        @JvmStatic
        fun a(context: Context, appId: String, initializer: n_2, callback: SdkCallback) {
            initializer.initialized = true
            Log.d("VungleStandIn", "initialized $appId for ${context.packageName}")
            callback.onSuccess()
        }
    }
}
