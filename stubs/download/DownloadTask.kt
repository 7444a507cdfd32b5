// Stand-in for Pangle's ranged file download task (com.bytedance.sdk, not served), under the
// recovering tool's names: the body of a response is written into [file] from [startOffset] on,
// and the task's listener hears of progress, failure and completion.
package download

import java.io.File
import java.io.RandomAccessFile

/** Hears one download; cl and zPa are Pangle's progress checks around each written chunk. */
interface DownloadListener {
    fun cl()

    fun zPa()

    fun onError(code: Int, message: String?)

    fun onComplete(file: File)
}

class DownloadTask(
    @JvmField val file: File,
    @JvmField val startOffset: Long,
    @JvmField val listener: DownloadListener,
) {
    @JvmField
    var isSuccessful = false

    @JvmField
    var totalLength = 0L

    @JvmField
    val lock = Any()

    /** Opened on first write, so a failed response leaves the file untouched. */
    val randomAccessFile: RandomAccessFile? by lazy { RandomAccessFile(file, "rw") }

    companion object {
        @JvmStatic
        fun notifyError(task: DownloadTask, code: Int, message: String?) = task.listener.onError(code, message)

        @JvmStatic
        fun notifyComplete(task: DownloadTask) = task.listener.onComplete(task.file)
    }
}
