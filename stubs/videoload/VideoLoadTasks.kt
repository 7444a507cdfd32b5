// Stand-in for Pangle's on-demand video loads (com.bytedance.sdk, not served), under the recovering
// tool's names: the running loads, each with the video whose cache file it writes.
package videoload

import java.util.concurrent.ConcurrentHashMap
import videopreload.CachedVideo

class VideoLoadTask(@JvmField val video: CachedVideo?)

object VideoLoadTasks {
    @JvmField
    val tasks = ConcurrentHashMap<String, VideoLoadTask?>()
}
