// Stand-in for Pangle's video cache directory entry (com.bytedance.sdk, not served), under the
// recovering tool's name: a directory's listing (null when unreadable) and how many files it keeps.
package videocache

import java.io.File

class CacheEntry(@JvmField val files: Array<File>?, @JvmField val keep: Int)
