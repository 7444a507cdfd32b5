// Stands in for AppLovin SDK internals in com.applovin.impl that the project's merged SDK code calls, under
// the recovering tool's names (a1_2, c0_2, ...): ad holders, loaded ads, listeners and task helpers, each
// doing the work its callers show.
package com.applovin.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.sdk.k_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRequestListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxAdReviewListener
import com.applovin.sdk.AppLovinAd
import java.lang.ref.WeakReference
import java.util.concurrent.Executor
import org.json.JSONObject

/** Runs [block] on the main looper, where the SDK delivers its callbacks. */
internal fun onMainLooper(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}

/** A loaded ad of an ad unit. */
open class h_2(@JvmField val unitId: String?) : MaxAd, AppLovinAd {
    override val adUnitId: String? get() = unitId
}

/** An ad ready to show, with the view that shows it. */
open class t2_2(unitId: String?) : h_2(unitId)

/** The details of a loaded ad as the mediation service passes them. */
open class q2_2(@JvmField val networkName: String?)

/** A key into [r1_2]'s cache. */
data class b_2(@JvmField val key: String?)

/** Loads full-screen ads for [adUnitId] and shows them. */
open class a1_2(@JvmField val adUnitId: String?) {
    @JvmField val loadedAds = ArrayList<Any?>()
    @JvmField var callback: Any? = null

    companion object {
        /** Shows [view] over [activity] at [placement]. */
        @JvmStatic
        fun b(loader: a1_2, view: com.applovin.impl.adview.a_2, activity: Activity, placement: String) {
            view.placement = placement
            view.show(activity)
        }

        /** Keeps one loaded ad for the caller's [callback]. */
        @JvmStatic
        fun c(loader: a1_2, ad: com.applovin.impl.sdk.ad.b_2, callback: Any?) {
            loader.loadedAds.add(ad)
            loader.callback = callback
        }

        /** Keeps several loaded ads for the caller's [callback]. */
        @JvmStatic
        fun a(loader: a1_2, ads: List<*>, callback: Any?) {
            loader.loadedAds.addAll(ads)
            loader.callback = callback
        }
    }
}

/** A task that runs only while enabled. */
open class c0_2 {
    @JvmField var ranCount = 0

    companion object {
        @JvmStatic
        fun a(task: c0_2, enabled: Boolean, runnable: Runnable) {
            if (!enabled) return
            task.ranCount++
            onMainLooper { runnable.run() }
        }
    }
}

/** A named unit of work. */
open class r4_2(@JvmField val name: String?, @JvmField val work: Runnable?)

/** Hands a finished [r4_2] on. */
open class q4_2 {
    interface a_2 {
        fun a(task: r4_2)
    }
}

/** Runs tasks one after another and reports each. */
open class d5_2 {
    @JvmField val finished = ArrayList<String?>()

    companion object {
        @JvmStatic
        fun e(queue: d5_2, task: r4_2, listener: q4_2.a_2) {
            task.work?.run()
            queue.finished.add(task.name)
            listener.a(task)
        }
    }
}

/** A result that arrives later, handed to listeners on their executors. */
open class g4_2 {
    @JvmField @Volatile var result: Any? = null

    interface b_2 {
        fun a(result: Any?)
    }

    companion object {
        @JvmStatic
        fun a(future: g4_2, executor: Executor, listener: b_2) {
            executor.execute { listener.a(future.result) }
        }
    }
}

/** A cache filled from [g4_2] results. */
open class r1_2 {
    @JvmField val entries = HashMap<b_2, Any?>()

    companion object {
        @JvmStatic
        fun o(cache: r1_2, key: b_2, future: g4_2) {
            cache.entries[key] = future.result
        }
    }
}

/** The content of a full-screen ad, placed into its container. */
open class h2_2(context: Context) : FrameLayout(context) {
    companion object {
        @JvmStatic
        fun e(content: h2_2, activity: Activity, observer: AppLovinFullscreenAdViewObserver, container: ViewGroup) {
            observer.activity = WeakReference(activity)
            if (content.parent == null) container.addView(content, ViewGroup.LayoutParams(-1, -1))
        }
    }
}

/** Collects named values and passes each to a listener. */
open class i_2 {
    @JvmField val values = LinkedHashMap<String, String>()

    interface b_2 {
        fun a(name: String, value: String)
    }

    companion object {
        @JvmStatic
        fun a(collector: i_2, listener: b_2, name: String, value: String) {
            collector.values[name] = value
            listener.a(name, value)
        }
    }
}

/** Calls the app's listeners; with the flag set the call goes through the main looper. */
object l2_2 {
    @JvmStatic
    fun r(listener: AppLovinAdViewEventListener, ad: AppLovinAd, view: AppLovinAdView, code: AppLovinAdViewDisplayErrorCode) {
        listener.adFailedToDisplay(ad, view, code)
    }

    @JvmStatic
    fun B(listener: MaxAdReviewListener, creativeId: String, ad: MaxAd) {
        listener.onCreativeIdGenerated(creativeId, ad)
    }

    @JvmStatic
    fun A(onMain: Boolean, listener: MaxAdRevenueListener, ad: MaxAd) {
        if (onMain) onMainLooper { listener.onAdRevenuePaid(ad) } else listener.onAdRevenuePaid(ad)
    }

    @JvmStatic
    fun H(onMain: Boolean, listener: MaxAdRequestListener, adUnitId: String) {
        if (onMain) onMainLooper { listener.onAdRequestStarted(adUnitId) } else listener.onAdRequestStarted(adUnitId)
    }
}

/** Tracks the view an ad is shown in and the views that count as clicks on it. */
open class s3_2 {
    @JvmField var adView: View? = null
    @JvmField val clickableViews = ArrayList<View>()

    companion object {
        @JvmStatic
        fun d(tracker: s3_2, reason: String, action: Runnable) {
            Log.d("AppLovinStandIn", reason)
            onMainLooper { action.run() }
        }

        @JvmStatic
        fun g(tracker: s3_2, view: View, clickable: List<*>) {
            tracker.adView = view
            tracker.clickableViews.clear()
            clickable.filterIsInstanceTo(tracker.clickableViews)
        }
    }
}

/** A native ad whose click opens [clickUrl]. */
open class u1(@JvmField val clickUrl: String?) {
    companion object {
        @JvmStatic
        fun X(ad: u1, activity: Activity, sdk: k_2, view: View) {
            val url = ad.clickUrl ?: return
            Log.d(sdk.tag, "native ad click to $url")
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: RuntimeException) {
                Log.w(sdk.tag, "no app opens $url", e)
            }
        }
    }
}

/** Receives messages passed through [z1_2]. */
interface y1_2 {
    fun a(name: String, payload: JSONObject)
}

/** Routes messages from an ad's web content to a handler on the main looper. */
open class z1_2 {
    @JvmField var lastMessage: String? = null

    companion object {
        @JvmStatic
        fun a(router: z1_2, name: String, handler: y1_2, payload: JSONObject) {
            router.lastMessage = name
            onMainLooper { handler.a(name, payload) }
        }
    }
}

/** A video ad's mute switch. */
open class y3_2 {
    @JvmField var muted = false

    companion object {
        @JvmStatic
        fun j(player: y3_2, muted: Boolean) {
            player.muted = muted
        }
    }
}

/** The consent flow's state: the last form error it saw. */
open class g0_2 {
    @JvmField var lastError: Any? = null
}
