// Stands in for Pangle's internal HTTP client types (com.bytedance.sdk.component.MY.IlO, with the recovering
// tool's names): a call (MY_2), its callback (EO), the response (bWL) and body (ea_2).
package com.bytedance.sdk.component.MY.IlO

import java.io.Closeable
import java.io.IOException
import java.io.InputStream

/** One HTTP call to [url]. */
open class MY_2(@JvmField val url: String)

/** Hears how a call ended. */
interface EO {
    fun IlO(call: MY_2, e: IOException)
    fun IlO(call: MY_2, response: bWL?)
}

/** A response body: its length and stream. */
open class ea_2(private val length: Long, private val stream: InputStream?) : Closeable {
    fun IlO(): Long = length
    fun EO(): InputStream? = stream
    override fun close() {
        stream?.close()
    }
}

/** A response: status code, message and body. */
open class bWL(private val code: Int, private val message: String?, private val body: ea_2?) : Closeable {
    /** Whether the status is 2xx. */
    fun tV(): Boolean = code in 200..299
    fun EO(): Int = code
    fun Cc(): String? = message
    fun vCE(): ea_2? = body
    override fun close() {
        body?.close()
    }
}
