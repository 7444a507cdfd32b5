// Stands in for the Vungle SDK's ad loader (c_2) and its JS loader (f_2), under the recovering tool's
// names: the ad loader keeps the assets downloaded for each request; the JS loader downloads the MRAID
// script and moves it into place.
package com.vungle.ads.internal.load

import app.download.AssetCallback
import com.vungle.ads.internal.downloader.a_2
import com.vungle.ads.internal.downloader.i_2
import java.io.File
import java.io.IOException

class c_2 {
    @JvmField
    val downloadedAssets = LinkedHashMap<i_2, File>()

    object b {
        /** Records [file] as [request]'s downloaded asset in [loader]. */
        @JvmStatic
        fun a(file: File, listener: b, request: i_2, loader: c_2) {
            synchronized(loader.downloadedAssets) { loader.downloadedAssets[request] = file }
        }
    }
}

class f_2 {
    object a {
        /** Moves the downloaded [file] to [target] in [directory] and reports it, or the failure. */
        @JvmStatic
        fun b(file: File, directory: File, callback: AssetCallback, target: File) {
            directory.mkdirs()
            if (file.exists() && (file.renameTo(target) || file.copyTo(target, true).exists())) {
                callback.onSuccess(target)
            } else {
                callback.onFailure(IOException("MRAID script not downloaded: $file"))
            }
        }

        /** Downloads [request] to a temporary file beside [target], then moves it into place. */
        @JvmStatic
        fun a(downloader: a_2, request: i_2, callback: AssetCallback, target: File) {
            val directory = target.absoluteFile.parentFile ?: File(".")
            val temporary = File(directory, target.name + ".tmp")
            try {
                downloader.download(request, temporary)
                b(temporary, directory, callback, target)
            } catch (e: Exception) {
                callback.onFailure(e)
            }
        }
    }
}
