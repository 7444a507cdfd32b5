/*
 * Packs up to seven untyped values and a phase number into one Runnable so the work can be posted
 * and run later; run() casts each slot back to the type its phase expects and makes a single call.
 * Phase 0 shows a native ad through NativeAdManager, phase 1 passes its slots to
 * MediationServiceImpl.a, and every other phase passes them to MediationServiceImpl.h. The
 * secondary constructor fixes phase to 1 and maps its named arguments onto the shared slots, so
 * that mapping must stay in step with the casts in the phase 1 branch.
 */
package app.ads3

import android.app.Activity
import android.os.Handler
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.ads.nativead.NativeAdManager
import com.applovin.impl.mediation.MaxAdapterParametersImpl
import com.applovin.impl.mediation.MediationServiceImpl
import com.applovin.impl.mediation.ads.a_2.a_3
import com.applovin.impl.mediation.h_2
import com.applovin.impl.q2_2
import com.applovin.impl.t2_2
import com.veltelix.ads.NativeAdView
import kotlin.jvm.internal.Ref.BooleanRef

// One runnable shared by several tasks; the meaning of each slot depends on phase.
class AdDisplayRunnable(
    val target: Any?,
    val adItemKey: Any?,
    val spec: Any?,
    val params: Any?,
    val fragment: Any?,
    val activity: Any?,
    val view: Any?,
    val phase: Int
) : Runnable {

    /** Constructor for the mediation task run in phase 1. */
    constructor(
        service: MediationServiceImpl?,
        adSpec: h_2?,
        key: String?,
        parameters: MaxAdapterParametersImpl?,
        adInfo: q2_2?,
        hostActivity: Activity?,
        listener: a_3?
    ) : this(
        target = service,
        spec = adSpec,
        adItemKey = key,
        params = parameters,
        fragment = adInfo,
        activity = hostActivity,
        view = listener,
        phase = 1
    )

    override fun run() {
        when (phase) {
            // These casts are to non-null types. A slot that is null or holds another type makes
            // run() throw here, before any ad call.
            0 -> {
                val manager = target as NativeAdManager
                val itemKey = adItemKey as String
                val altKey = spec as String
                val handled = params as BooleanRef
                val hostFragment = fragment as Fragment
                val handler = activity as Handler
                val adView = view as NativeAdView
                // The ad is shown only if one of the three keys matches and handled.element is still
                // false.
                if ((manager.hasAdUnit(ns = itemKey)
                            || manager.hasAdUnit(ns = altKey)
                            || manager.hasAdUnit(name = manager.backupItem))
                    && !handled.element
                ) {
                    // altKey wins whenever it is non-empty, even if only itemKey or the backup
                    // item matched. For example, itemKey "a" with altKey "" shows "a", while
                    // itemKey "a" with altKey "b" shows "b".
                    val finalBig = if (altKey.isNotEmpty()) altKey else itemKey
                    manager.showNativeItem(hostFragment, handler, finalBig, adView, false)
                }
            }
            // Phase 1 casts to nullable types, so null slots reach MediationServiceImpl.a
            // unchanged.
            1 -> {
                val service = target as MediationServiceImpl?
                val key = adItemKey as String?
                val adSpec = spec as h_2?
                val parameters = params as MaxAdapterParametersImpl?
                val adInfo = fragment as q2_2?
                val hostActivity = activity as Activity?
                val listener = view as a_3?
                MediationServiceImpl.a(service, adSpec, key, parameters, adInfo, hostActivity, listener)
            }
            else -> {
                // This branch reads the slots differently: adItemKey holds the ad and params holds
                // the container. The order of arguments to h also differs from the slot order, so
                // whoever builds this phase must fill each slot as cast here.
                val hostActivity = activity as Activity?
                val service = target as MediationServiceImpl?
                val ad = adItemKey as t2_2?
                val container = params as ViewGroup?
                val lifecycle = fragment as Lifecycle?
                val adSpec = spec as h_2?
                val listener = view as a_3?
                MediationServiceImpl.h(service, ad, adSpec, container, lifecycle, hostActivity, listener)
            }
        }
    }
}
