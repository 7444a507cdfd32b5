// Stands in for Media3's chunk sample stream internals: its loader and the fatal error that stopped it.
package app.chunks

import androidx.media3.exoplayer.upstream.Loader
import java.io.IOException

class ChunkSampleSource(@JvmField val loader: Loader) {
    @JvmField
    var fatalError: IOException? = null
}
