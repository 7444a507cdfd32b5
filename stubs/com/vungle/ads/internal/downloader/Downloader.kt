// Stands in for the Vungle SDK's asset downloader (a_2) and download request (i_2), under the recovering
// tool's names: a request names a url; the downloader copies it to a file.
package com.vungle.ads.internal.downloader

import java.io.File
import java.net.URL

class i_2(@JvmField val url: String)

class a_2 {
    /** Copies the request's content to [target]. */
    fun download(request: i_2, target: File) {
        URL(request.url).openStream().use { input -> target.outputStream().use { input.copyTo(it) } }
    }
}
