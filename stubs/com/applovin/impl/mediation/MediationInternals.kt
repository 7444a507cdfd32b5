// Stands in for AppLovin MAX internals in com.applovin.impl.mediation (MediationServiceImpl,
// MaxAdapterParametersImpl and the adapter spec the recovering tool names h_2): loads report a loaded ad
// on the main looper; showing opens a placeholder (banner view or full-screen dialog).
package com.applovin.impl.mediation

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import com.applovin.impl.adview.a_2 as FullscreenAdView
import com.applovin.impl.mediation.ads.a_2
import com.applovin.impl.onMainLooper
import com.applovin.impl.q2_2
import com.applovin.impl.t2_2

/** The adapter spec of an ad unit. */
open class h_2(@JvmField val adUnitId: String?)

/** The parameters handed to a mediation adapter. */
open class MaxAdapterParametersImpl(@JvmField val adUnitId: String?)

open class MediationServiceImpl {
    companion object {
        /** Loads an ad for [adUnitId]; the listener gets the loaded ad on the main looper. */
        @JvmStatic
        fun a(service: MediationServiceImpl?, spec: h_2?, adUnitId: String?, parameters: MaxAdapterParametersImpl?,
              details: q2_2?, activity: Activity?, listener: a_2.a_3?) {
            val ad = t2_2(adUnitId ?: spec?.adUnitId ?: parameters?.adUnitId)
            onMainLooper { listener?.onAdLoaded(ad) }
        }

        /**
         * Shows [ad]: into [container] as a placeholder view when there is one, else full screen over
         * [activity]. The listener hears it displayed, and hidden when the full-screen one is closed.
         */
        @JvmStatic
        fun h(service: MediationServiceImpl?, ad: t2_2?, spec: h_2?, container: ViewGroup?, lifecycle: Any?,
              activity: Activity?, listener: a_2.a_3?) {
            val shown = ad ?: t2_2(spec?.adUnitId)
            if (container != null) {
                val placeholder = TextView(container.context)
                placeholder.text = "Ad"
                container.removeAllViews()
                container.addView(placeholder)
                listener?.onAdDisplayed(shown)
                return
            }
            if (activity == null) return
            val view = FullscreenAdView(shown.adUnitId)
            view.onShown = Runnable { listener?.onAdDisplayed(shown) }
            view.onClosed = Runnable { listener?.onAdHidden(shown) }
            view.show(activity)
        }
    }
}
