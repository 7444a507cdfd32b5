// Stands in for the DASH media source's state as its merged manifest callback (J2.DispatchAdapter)
// reads and writes it (media3's DashMediaSource keeps it private), under the recovering tool's
// names, and for its private ISO 8601 time parser.
package F0

import android.net.Uri
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.dash.manifest.UtcTimingElement
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import androidx.media3.exoplayer.upstream.ParsingLoadable
import androidx.media3.exoplayer.util.SntpClient
import java.io.IOException
import java.io.InputStream

/**
 * [q] hears the manifest loads, [m] bounds the retries, [D] runs [v] (the manifest refresh) and
 * the time loads' results, [dataSource] loads a server's time, and [onManifest] gets each
 * processed manifest with the clock offset [L].
 */
class h_2(
    @JvmField val q: MediaSourceEventListener.EventDispatcher,
    @JvmField val m: LoadErrorHandlingPolicy,
    @JvmField val D: Handler,
    @JvmField val v: Runnable,
    private val dataSource: DataSource,
    private val onManifest: (DashManifest, Long, Boolean) -> Unit,
) {
    @JvmField var H: DashManifest? = null
    @JvmField var C: IOException? = null
    @JvmField var F: Uri? = null
    @JvmField val t = Any()
    @JvmField var I = false
    @JvmField var J = 0L
    @JvmField var K = 0L
    @JvmField var L = androidx.media3.common.C.TIME_UNSET
    @JvmField var M = 0
    @JvmField var N = androidx.media3.common.C.TIME_UNSET
    @JvmField var O = 0

    /** Processes the current manifest; [scheduleRefresh] asks for the next refresh. */
    fun w(scheduleRefresh: Boolean) {
        H?.let { onManifest(it, L, scheduleRefresh) }
    }

    /** The time server could not be read: the manifest goes on without an offset. */
    fun v(error: IOException) {
        Log.e("DashMediaSource", "Failed to resolve time offset.", error)
        w(true)
    }

    /** Takes the clock offset from an NTP server. */
    fun t() {
        SntpClient.initialize(null, object : SntpClient.InitializationCallback {
            override fun onInitialized() {
                L = SntpClient.getElapsedRealtimeOffsetMs()
                w(true)
            }

            override fun onInitializationFailed(error: IOException) = v(error)
        })
    }

    /** Reads the server's time from [timing]'s URL with [parser] off the main thread. */
    fun x(timing: UtcTimingElement, parser: ParsingLoadable.Parser<Long>) {
        Thread {
            try {
                val serverTimeMs = ParsingLoadable.load(dataSource, parser, Uri.parse(timing.value), androidx.media3.common.C.DATA_TYPE_TIME_SYNCHRONIZATION)
                D.post {
                    L = serverTimeMs - SystemClock.elapsedRealtime()
                    w(true)
                }
            } catch (error: IOException) {
                D.post { v(error) }
            }
        }.start()
    }

    /** A canceled load is reported to [q]. */
    fun u(loadable: ParsingLoadable<*>) {
        val info = LoadEventInfo(loadable.loadTaskId, loadable.dataSpec, SystemClock.elapsedRealtime())
        q.loadCanceled(info, loadable.type)
    }
}

/** Reads an ISO 8601 time line in milliseconds. */
class f_2 : ParsingLoadable.Parser<Long> {
    override fun parse(uri: Uri, inputStream: InputStream): Long =
        Util.parseXsDateTime(inputStream.bufferedReader().readLine())
}

