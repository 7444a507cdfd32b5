// Stands in for the InMobi SDK's com.inmobi.sdk.InMobiSdk and SdkInitializationListener (not served by
// any registry here): initialisation succeeds offline and reports to the listener on the main looper.
package com.inmobi.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import org.json.JSONObject

/** Told once initialisation ends; error is null on success. */
fun interface SdkInitializationListener {
    fun onInitializationComplete(error: Error?)
}

object InMobiSdk {
    /** The account the SDK was initialised with; null until initialisation ran. */
    @JvmStatic
    var accountId: String? = null
        private set

    @JvmStatic
    var consent: JSONObject? = null
        private set

    /** The initialisation work: keeps the account and consent, then reports success on the main looper. */
    @JvmStatic
    fun a(context: Context, listener: SdkInitializationListener, accountId: String, consent: JSONObject?) {
        this.accountId = accountId
        this.consent = consent
        Handler(Looper.getMainLooper()).post { listener.onInitializationComplete(null) }
    }

    /** Reports a failed initialisation with its message. */
    @JvmStatic
    fun c(listener: SdkInitializationListener, message: String) {
        listener.onInitializationComplete(Error(message))
    }
}
