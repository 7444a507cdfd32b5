// Stands in for media3's Loader.Callback in the form that the merged DASH manifest callback
// (J2.DispatchAdapter) implements, under the recovering tool's name: a newer media3 than the
// served 1.4.1, whose callback also hears a load start and takes no times with an error.
package Q0

import androidx.media3.exoplayer.upstream.Loader
import java.io.IOException

interface i_2 {
    /** The load completed. */
    fun b(loadEventInfo: Loader.Loadable?, elapsedRealtimeMs: Long, loadDurationMs: Long)

    /** The load failed for the [errorCount]th time; the answer says whether to retry. */
    fun f(loadEventInfo: Loader.Loadable?, error: IOException?, errorCount: Int): Loader.LoadErrorAction

    /** The load was canceled. */
    fun g(loadEventInfo: Loader.Loadable?, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean)

    /** The load started. */
    fun j(loadEventInfo: Loader.Loadable?, elapsedRealtimeMs: Long, mediaLoadType: Int)
}
