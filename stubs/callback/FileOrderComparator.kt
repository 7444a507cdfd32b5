// Stand-in for Pangle's cache file ordering (com.bytedance.sdk, not served), under the recovering
// tool's name: newest file first, so a trim from a position on drops the oldest ones.
// [kind] is the SDK's code for the ordering (1).
package callback

import java.io.File

class FileOrderComparator(val kind: Int) : Comparator<File> {
    override fun compare(first: File, second: File): Int = second.lastModified().compareTo(first.lastModified())
}
