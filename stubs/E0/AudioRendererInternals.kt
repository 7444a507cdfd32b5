// Stands in for media3's audio renderer internals (MediaCodecAudioRenderer's event dispatcher is
// private), under the recovering tool's names: the renderer, its dispatcher of listener events and
// the task that hands an audio sink error to the listener.
package E0

import android.os.Handler
import androidx.media3.exoplayer.audio.AudioRendererEventListener

class G_2(@JvmField val D0: AudioEvents)

/** Posts events to [listener] through [a]; without a handler nothing is dispatched. */
class AudioEvents(@JvmField val a: Handler?, @JvmField val listener: AudioRendererEventListener?)

class k_2(private val events: AudioEvents, private val error: Exception, private val kind: Int) : Runnable {
    override fun run() {
        // Kind 5 is the audio sink error.
        if (kind == 5) events.listener?.onAudioSinkError(error)
    }
}
