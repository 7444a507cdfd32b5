// Stand-in for Pangle's video preloading (com.bytedance.sdk, not served), under the recovering tool's
// names: the running preload tasks, each with the video whose cache file it writes (Cc: the cache
// directory, cl: the file name, Pangle's shortened getters).
package videopreload

import java.util.concurrent.ConcurrentHashMap

class CachedVideo(private val cacheDirectory: String, private val fileName: String) {
    fun Cc(): String = cacheDirectory

    fun cl(): String = fileName
}

class VideoPreloadTask(@JvmField val video: CachedVideo?) {
    companion object {
        /** Running preloads by video key; a task leaves when its download ends. */
        @JvmField
        val tasks = ConcurrentHashMap<String, VideoPreloadTask?>()
    }
}
