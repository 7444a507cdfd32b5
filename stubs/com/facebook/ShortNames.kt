// Stands in for Facebook SDK internals in com.facebook under the recovering tool's names: o_2 (the SDK's
// context and Graph API version) and u_2 (a key-value writer).
package com.facebook

import android.content.Context

object o_2 {
    @JvmStatic
    fun a(): Context = FacebookSdk.getApplicationContext()

    /** The Graph API version the dialogs' paths start with. */
    @JvmStatic
    fun d(): String = "v17.0"
}

/** Writes one key-value pair of a request. */
interface u_2 {
    fun i(key: String?, value: String)
}
