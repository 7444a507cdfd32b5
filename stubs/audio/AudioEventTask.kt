// Stands in for a lambda of Media3's AudioRendererEventListener.EventDispatcher (merged into
// app.mixed.ComponentHolder), which hands an audio renderer event to the listener on its handler's thread.
package audio

import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.audio.AudioRendererEventListener

/** [kind] 5, the one posted, tells [listener] that the renderer was disabled, with its decoder counters [value]. */
class AudioEventTask(@JvmField val kind: Int, private val listener: Any?, private val value: Any?) : Runnable {
    override fun run() {
        val counters = value as DecoderCounters
        // the renderer's thread may have updated the counters last
        counters.ensureUpdated()
        (listener as AudioRendererEventListener).onAudioDisabled(counters)
    }
}
