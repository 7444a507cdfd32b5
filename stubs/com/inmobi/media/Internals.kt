// Stands in for internals of the InMobi SDK, com.inmobi.media.* (not served by any registry here), under
// the shortened names that the recovering tool gave them. The app's dispatch runnables call their static
// hand-offs; the callers show only the types handed over, so each receiving object keeps what it was
// handed (Relay), and the hand-offs whose types say more (callbacks, functions) call them.
@file:Suppress("ClassName", "UNUSED_PARAMETER")

package com.inmobi.media

import android.app.ApplicationExitInfo
import android.content.Context
import android.content.Intent
import android.net.Network
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.webkit.WebView
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiAudio
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import org.json.JSONObject

/** An SDK object that receives hand-offs: counts them and keeps the values of the latest one. */
open class Relay {
    @JvmField var runs = 0
    @JvmField var received: List<Any?> = emptyList()

    fun take(vararg values: Any?) {
        runs++
        received = values.toList()
    }
}

// Values that the SDK only hands from one object to another.
class B1_2
class B6_2
class C8_2
class D7
class E0_2
class Nd
class P7_2
class b2_2
class d2_2
class f7_2
class h_2
class i2_2
class id
class j8_2
class md_2
class pa_2
class qb_2
class rc_2
class t8_2
class z6_2

// Objects that receive hand-offs.
class A0_2 : Relay()
class E1_2 : Relay()
class c_2 : Relay()
class d_2 : Relay()
class f5_2 : Relay()
class h6_2 : Relay()
class k_2 : Relay()
class mc_2 : Relay()
class q8_2 : Relay()
class yd_2 : Relay()

class A_2 {
    companion object {
        @JvmStatic fun b(position: Int, target: E1_2) = target.take(position)
    }
}

class C1_2 : Relay() {
    companion object {
        @JvmStatic fun a(target: C1_2, audio: InMobiAudio) = target.take(audio)
    }
}

class C7_2 : Relay() {
    companion object {
        @JvmStatic fun a(target: C7_2, value: md_2) = target.take(value)
    }
}

class Ca_2 : Relay() {
    companion object {
        @JvmStatic fun a(target: Ca_2, value: B6_2, json: JSONObject) = target.take(value, json)
    }
}

class Cd_2 : Relay() {
    companion object {
        @JvmStatic fun a(config: AdConfig.WebAssetCacheConfig, target: Cd_2, context: Context) =
            target.take(config, context.applicationContext)
    }
}

class E8_2 : Relay() {
    companion object {
        @JvmStatic fun a(target: E8_2, view: View?) = target.take(view)
    }
}

class G6_2 : Relay() {
    companion object {
        @JvmStatic fun a(target: G6_2, context: Context, text: String, value: z6_2) =
            target.take(context.applicationContext, text, value)

        @JvmStatic fun a(target: G6_2, context: Context) = target.take(context.applicationContext)
    }
}

class I0_2 {
    companion object {
        @JvmStatic fun a(value: P7_2, target: Q0_2) = target.take(value)
    }
}

class Ic_2 : Relay() {
    companion object {
        @JvmStatic fun a(target: Ic_2, value: Any?) = target.take(value)
    }
}

/** An ad unit's state as its load goes on: payload, markup, meta info, failure status. */
class Mc_2 : Relay() {
    companion object {
        @JvmStatic fun a(request: Q0_2, target: Mc_2, status: InMobiAdRequestStatus) = target.take(request, status)
        @JvmStatic fun a(target: Mc_2, text: String) = target.take(text)
        @JvmStatic fun a(target: Mc_2, value: B1_2) = target.take(value)
        @JvmStatic fun a(target: Mc_2, payload: ByteArray) = target.take(payload)
        @JvmStatic fun a(target: Mc_2, info: AdMetaInfo) = target.take(info)
        @JvmStatic fun a(target: Mc_2, value: rc_2) = target.take(value)
    }
}

/** Device facts handed over with a context: window insets, orientation, maps of values. */
class N3_2 {
    companion object : Relay() {
        @JvmStatic fun a(values: LinkedHashMap<*, *>, context: Context) = take(values)
        @JvmStatic fun b(insets: WindowInsets, context: Context) = take(insets)
        @JvmStatic fun a(value: Int?, context: Context) = take(value)
    }
}

class P1_2 : Relay() {
    companion object {
        @JvmStatic fun x(target: P1_2, position: Int) = target.take(position)
    }
}

/** Delivers a unified id fetch's outcome to its callback. */
class Pc_2 {
    companion object {
        @JvmStatic fun b(callback: InMobiUnifiedIdInterface, response: JSONObject?, error: Error?) =
            callback.onFetchCompleted(response, error)
    }
}

/** An ad request: its callbacks (shortened types declared outside the SDK), response and result. */
class Q0_2 : Relay() {
    companion object {
        @JvmStatic fun a(target: Q0_2, onDone: Any, onResult: Any) = target.take(onDone, onResult)
        @JvmStatic fun a(target: Q0_2, value: rc_2) = target.take(value)
        @JvmStatic fun a(target: Q0_2, response: JSONObject) = target.take(response)
        @JvmStatic fun a(context: Context, target: Q0_2) = target.take(context.applicationContext)
    }
}

class Q5_2 : Relay() {
    companion object {
        @JvmStatic fun a(target: Q5_2, position: Int) = target.take(position)
        @JvmStatic fun a(target: Q5_2, value: Ya_2, context: Context) = target.take(value, context.applicationContext)
        @JvmStatic fun a(target: Q5_2, value: E0_2) = target.take(value)
    }
}

class Q7_2 : Relay() {
    companion object {
        @JvmStatic fun a(value: Any?, target: Q7_2) = target.take(value)
    }
}

class S7_2 : Relay() {
    companion object {
        @JvmStatic fun a(key: String, target: S7_2, json: JSONObject, text: String) = target.take(key, json, text)
    }
}

/** Ends a pixel copy: keeps the result code with the reference it belongs to. */
class S9_2 : Relay() {
    companion object {
        @JvmStatic fun a(reference: Any?, target: S9_2, copyResult: Int) = target.take(reference, copyResult)
    }
}

class X5_2 : Relay() {
    companion object {
        @JvmStatic fun a(target: X5_2, position: Int) = target.take(position)
    }
}

class Ya_2 : Relay() {
    companion object {
        @JvmStatic fun a(target: Ya_2, text: String) = target.take(text)
    }
}

class a1_2 : Relay() {
    companion object {
        @JvmStatic fun a(target: a1_2, exitInfo: ApplicationExitInfo) = target.take(exitInfo)
    }
}

/** The latest configuration JSON handed over. */
class aa_2 {
    companion object : Relay() {
        @JvmStatic fun b(json: JSONObject) = take(json)
    }
}

/** Intents handed over with a context. */
class ac_2 {
    companion object : Relay() {
        @JvmStatic fun a(intent: Intent, context: Context) = take(intent)
    }
}

class b_2 : Relay() {
    companion object {
        @JvmStatic fun b(target: b_2) = target.take()
    }
}

class b6_2 : Relay() {
    companion object {
        @JvmStatic fun a(target: b6_2, value: C8_2) = target.take(value)
    }
}

class c0_2 : Relay() {
    companion object {
        @JvmStatic fun a(target: c0_2) = target.take()
    }
}

/** A setting switched on or off with a context. */
class ca_2 {
    companion object : Relay() {
        @JvmStatic fun a(context: Context, enabled: Boolean) = take(enabled)
    }
}

class cb_2 : Relay() {
    companion object {
        @JvmStatic fun a(target: cb_2) = target.take()
    }
}

class d7_2 : Relay() {
    companion object {
        @JvmStatic fun a(target: d7_2, value: f7_2, enabled: Boolean) = target.take(value, enabled)
    }
}

class d8_2 : Relay() {
    companion object {
        @JvmStatic fun a(target: d8_2, value: j8_2, parent: ViewGroup) = target.take(value, parent)
        @JvmStatic fun a(target: d8_2, value: D7, view: View) = target.take(value, view)
    }
}

class d9_2 {
    companion object {
        @JvmStatic fun a(target: q8_2, value: t8_2) = target.take(value)
    }
}

class dd_2 : Relay() {
    companion object {
        @JvmStatic fun a(target: dd_2) = target.take()
    }
}

class e0_2 {
    companion object {
        @JvmStatic fun a(target: c_2) = target.take()
        @JvmStatic fun b(target: d_2) = target.take()
    }
}

class g4_2 : Relay() {
    companion object {
        @JvmStatic fun a(target: g4_2, value: Any?, enabled: Boolean) = target.take(value, enabled)
    }
}

class g6_2 : Relay() {
    companion object {
        @JvmStatic fun a(target: g6_2, value: d2_2) = target.take(value)
    }
}

class h1_2 : Relay() {
    companion object {
        @JvmStatic fun a(context: Context, target: h1_2) = target.take(context.applicationContext)
    }
}

class h7_2 : Relay() {
    companion object {
        @JvmStatic fun a(value: b2_2, target: h7_2) = target.take(value)
    }
}

class hd_2 {
    companion object {
        @JvmStatic fun b(value: h_2, config: AdConfig, key: id, target: f5_2) = target.take(value, config, key)
    }
}

/** Hands a URL and its headers to a request. */
class ic_2 {
    companion object {
        @JvmStatic fun c(url: String, headers: Map<*, *>, target: mc_2) = target.take(url, headers)
    }
}

class l6_2 {
    companion object {
        @JvmStatic fun a(values: LinkedHashMap<*, *>, target: h6_2) = target.take(values)
    }
}

/** The latest network that became available. */
class m3_2 {
    companion object : Relay() {
        @JvmStatic fun b(network: Network) = take(network)
    }
}

/** Web views handed over to the SDK. */
class n2_2 {
    companion object : Relay() {
        @JvmStatic fun a(webView: WebView) = take(webView)
    }
}

class o2_2 : Relay() {
    companion object {
        @JvmStatic fun a(value: i2_2, target: o2_2, handler: Handler) = target.take(value, handler)
    }
}

class pb : Relay() {
    companion object {
        @JvmStatic fun a(target: pb, value: qb_2) = target.take(value)
    }
}

/** Calls a function with the value meant for it. */
class qa_2 {
    companion object {
        @JvmStatic fun a(function: (Any?) -> Unit, value: pa_2) = function(value)
    }
}

class r1_2 {
    companion object {
        @JvmStatic fun b(target: k_2) = target.take()
        @JvmStatic fun b(target: k_2, text: String) = target.take(text)
    }
}

class u2_2 {
    companion object {
        @JvmStatic fun a(value: i2_2, target: f5_2) = target.take(value)
        @JvmStatic fun c(key: String, enabled: Boolean, target: f5_2) = target.take(key, enabled)
    }
}

class v1_2 : Relay() {
    companion object {
        @JvmStatic fun a(target: v1_2) = target.take()
    }
}

class v8_2 : Relay() {
    companion object {
        @JvmStatic fun A(target: v8_2, enabled: Boolean) = target.take(enabled)
    }
}

class w4_2 : Relay() {
    companion object {
        @JvmStatic fun a(target: w4_2) = target.take()
    }
}

class x2_2 : Relay() {
    companion object {
        @JvmStatic fun a(target: x2_2, parent: ViewGroup, value: Nd) = target.take(parent, value)
        @JvmStatic fun a(target: x2_2, view: View?) = target.take(view)
    }
}

class xd_2 {
    companion object {
        @JvmStatic fun a(target: yd_2) = target.take()
    }
}

class z0_2 {
    companion object {
        @JvmStatic fun a(target: A0_2) = target.take()
    }
}
