// Stands in for Lottie's network cache (com.airbnb.lottie.network.NetworkCache; its file members
// are package-private), under the recovering tool's name: the cache folder, a cached file's name
// for a URL, and writing a download to its temporary file.
package J2

import com.airbnb.lottie.network.FileExtension
import com.airbnb.lottie.network.LottieNetworkCacheProvider
import java.io.File
import java.io.InputStream

class c_2(private val cacheProvider: LottieNetworkCacheProvider) {
    /** The cache folder, made when missing. */
    fun r(): File = cacheProvider.cacheDir.also { it.mkdirs() }

    /** Copies [stream] into the temporary cache file of [url] and returns that file. */
    fun s(url: String, stream: InputStream, extension: FileExtension): File {
        val file = File(r(), l(url, extension, true))
        stream.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file
    }

    companion object {
        /** The URL less its non-word characters, with the (temporary) extension. */
        @JvmStatic
        fun l(url: String, extension: FileExtension, temporary: Boolean): String =
            "lottie_cache_" + url.replace(Regex("\\W+"), "") +
                if (temporary) extension.tempExtension() else extension.extension
    }
}
