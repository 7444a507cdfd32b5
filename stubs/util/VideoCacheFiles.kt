// Stand-in for Pangle's video cache file naming (com.bytedance.sdk, not served), under the
// recovering tool's name: a video's file in its cache directory and the temp file it is written to.
package util

import java.io.File

object VideoCacheFiles {
    @JvmStatic
    fun cacheFile(directory: String, name: String): File = File(directory, name)

    @JvmStatic
    fun cacheTempFile(directory: String, name: String): File = File(directory, "$name.temp")
}
