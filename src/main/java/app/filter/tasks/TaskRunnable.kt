/*
 * Bundles a numbered action with a target, a payload and a flag so it can be posted as a Runnable,
 * and run picks the action by kind. Kind 0 eases a card back to rest and then hands off to
 * DispatchTask. Kind 3 tells a fragment's shared element callback that its transition has ended.
 * The other kinds pass the three values to static methods of ad library classes. The first
 * constructor always builds kind 3, and the other three differ only in argument order.
 */
package app.filter.tasks

import android.view.View
import androidx.collection.ArrayMap
import androidx.fragment.app.EnterTransitionCallbacks
import androidx.fragment.app.Fragment
import com.applovin.impl.c0_2
import com.applovin.impl.l2_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRequestListener
import com.applovin.mediation.MaxAdRevenueListener
import com.google.android.material.card.MaterialCardView
import com.inmobi.media.d7_2
import com.inmobi.media.f5_2
import com.inmobi.media.f7_2
import com.inmobi.media.u2_2
import com.ironsource.ml
import com.unity3d.mediation.LevelPlayAdInfo

class TaskRunnable : Runnable {
    /**
     * Selects the branch of run; 0 to 7 have their own branch, and any other value goes to the
     * last one.
     */
    val kind: Int
    val target: Any?
    val payload: Any?
    val enabled: Boolean
    /** The shared elements of a kind 3 task; null for the other kinds. */
    private var sharedElements: ArrayMap<String, View>? = null

    /**
     * Always builds a kind 3 task, with the in operation's fragment as target and the out
     * operation's fragment as payload.
     */
    constructor(inFragment: Fragment, outFragment: Fragment, enabled: Boolean, sharedElements: ArrayMap<String, View>) {
        kind = 3
        target = inFragment
        payload = outFragment
        this.enabled = enabled
        this.sharedElements = sharedElements
    }

    /**
     * This has the same effect as the two constructors below; only the position of the Boolean
     * differs, so callers pick an overload by argument order, and sharedElements stays null.
     */
    constructor(target: Any?, payload: Any?, enabled: Boolean, kind: Int) {
        this.kind = kind
        this.target = target
        this.payload = payload
        this.enabled = enabled
    }

    constructor(target: Any?, enabled: Boolean, payload: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.enabled = enabled
        this.payload = payload
    }

    constructor(enabled: Boolean, target: Any?, payload: Any?, kind: Int) {
        this.kind = kind
        this.enabled = enabled
        this.target = target
        this.payload = payload
    }

    /**
     * Each branch casts target and payload to the types its kind expects, so a mismatched pair
     * throws ClassCastException here.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val card = target as MaterialCardView
                val host = payload as ThisOrThatView
                // This resets the card to scale 1 and rotation 0 over 300 ms, and the end action
                // then passes the host and flag to DispatchTask.
                card.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .rotation(0f)
                    .setDuration(300)
                    .withEndAction(DispatchTask(0, host, enabled))
                    .start()
            }
            1 -> {
                d7_2.a(target as d7_2, payload as f7_2, enabled)
            }
            2 -> {
                u2_2.c(target as String, enabled, payload as f5_2)
            }
            3 -> {
                // Tells the entering fragment's shared element callback (the out fragment's on a pop,
                // which enabled marks) that the transition has ended.
                val callback = EnterTransitionCallbacks.of((if (enabled) payload else target) as Fragment)
                // This is set only by the kind 3 constructor.
                val elements = sharedElements!!
                // ArrayMap keeps keys and values index-aligned, so the two lists pair up by
                // position; a null callback skips the call.
                callback?.onSharedElementEnd(ArrayList(elements.keys), ArrayList(elements.values), null)
            }
            4 -> {
                c0_2.a(target as c0_2, enabled, payload as Runnable)
            }
            5 -> {
                l2_2.A(enabled, target as MaxAdRevenueListener, payload as MaxAd)
            }
            6 -> {
                l2_2.H(enabled, target as MaxAdRequestListener, payload as String)
            }
            7 -> {
                ml.j(enabled, target as LevelPlayAdInfo, payload as ml)
            }
            else -> {
                com.ironsource.sdk.controller.v_2.r_2.b(
                    target as com.ironsource.sdk.controller.v_2.r_2,
                    enabled,
                    payload as String
                )
            }
        }
    }
}
