// Stands in for AppLovin's internal consent flow (com.applovin.impl.privacy.cmp, the recovering tool's a_2):
// reports the consent form's outcome to its listener.
package com.applovin.impl.privacy.cmp

import com.applovin.impl.g0_2
import com.applovin.impl.onMainLooper

open class a_2 {
    interface a_3 {
        /** The form finished; [formError] is null when it succeeded. */
        fun a(formError: Any?)
    }

    companion object {
        @JvmStatic
        fun g(state: g0_2, listener: a_3, flow: a_2, formError: Any?) {
            state.lastError = formError
            onMainLooper { listener.a(formError) }
        }
    }
}
