// Stands in for Facebook SDK internals in com.facebook.internal under the recovering tool's names: F_2
// (URI, app name and hashing helpers), L (a cancellable request), n_2/o_2/q_2 (feature checks).
package com.facebook.internal

import android.content.Context
import android.net.Uri
import android.os.Bundle
import java.security.MessageDigest

object F_2 {
    /** https://[authority]/[path] with [parameters] as the query. */
    @JvmStatic
    fun a(authority: String, path: String, parameters: Bundle): Uri {
        val builder = Uri.Builder().scheme("https").authority(authority).path(path)
        for (key in parameters.keySet()) {
            parameters.get(key)?.let { builder.appendQueryParameter(key, it.toString()) }
        }
        return builder.build()
    }

    /** The host that serves dialogs. */
    @JvmStatic
    fun o(): String = "m.facebook.com"

    /** The app's name as its label shows it. */
    @JvmStatic
    fun l(context: Context): String = context.applicationInfo.loadLabel(context.packageManager).toString()

    /** [text] trimmed and lower-cased, or null for null. */
    @JvmStatic
    fun L(text: String?): String? = text?.trim()?.lowercase()

    /** The SHA-256 of [text] in hex, or null for null. */
    @JvmStatic
    fun e(text: String?): String? = text?.let {
        MessageDigest.getInstance("SHA-256").digest(it.toByteArray()).joinToString("") { byte -> "%02x".format(byte) }
    }
}

/** A request that can be cancelled. */
open class L {
    @JvmField @Volatile var isCancelled = false

    fun cancel() {
        isCancelled = true
    }
}

/** Hears whether a feature is on. */
interface n_2 {
    fun f(enabled: Boolean)
}

/** The SDK's switchable features. */
enum class o_2 { CodelessEvents }

object q_2 {
    /** Reports [feature] off: the stand-in has no server settings to turn features on. */
    @JvmStatic
    fun a(callback: n_2, feature: o_2) {
        callback.f(false)
    }
}
