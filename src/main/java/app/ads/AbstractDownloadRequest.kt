package app.ads

import app.ads.error.AdException
import java.io.File
import java.security.NoSuchAlgorithmException
import java.util.concurrent.atomic.AtomicReference
import app.mixed.FilterRankingBinding
import org.json.JSONObject
import shared.AdLoadCallback

/**
 * Abstract base class for a download request.
 */
abstract class AbstractDownloadRequest(
    val owner: ErrorReporter?,
    val uri: String,
    priority: Int,
    val file: File?
) {

    /**
     * Every request starts QUEUED, and cancel() succeeds only from that state.
     */
    val state: AtomicReference<DownloadState> = AtomicReference(DownloadState.QUEUED)

    val priority: Int = priority

    /** The initial value is 1. */
    var retryCount: Int = 1

    var bytesTotal: Long = 0

    var lastProgressTime: Long = 0

    var bytesDownloaded: Long = 0

    /**
     * Executes the request.
     */
    abstract fun execute(cancelableError: AdException, rate: DownloadRate)

    /**
     * Creates the checksum; by default one with no values set.
     */
    @Throws(NoSuchAlgorithmException::class)
    open fun createChecksum(): AdLoadCallback {
        return AdLoadCallback(null, null, null, 16)
    }

    /**
     * Creates the output for the given rate.
     */
    open fun createOutput(rate: DownloadRate): FilterRankingBinding {
        return FilterRankingBinding(8, null, null)
    }

    /**
     * Called with the request's metadata; does nothing by default.
     */
    open fun onMetadata(metaback: JSONObject?, rate: DownloadRate) {}

    /**
     * Called on progress for the given uri; does nothing by default.
     */
    open fun onProgress(uri: String, get: Long) {}

    /**
     * Attempts to move the request from [DownloadState.QUEUED] to [DownloadState.CANCELED].
     *
     * @return Whether the state was moved to [DownloadState.CANCELED].
     */
    fun cancel(): Boolean {
        // Retries the compare-and-set while the state still reads QUEUED. Once another thread
        // moves it elsewhere, the loop ends and returns false, leaving that state untouched.
        do {
            if (state.compareAndSet(DownloadState.QUEUED, DownloadState.CANCELED)) {
                return true
            }
        } while (state.get() == DownloadState.QUEUED)
        return false
    }
}
