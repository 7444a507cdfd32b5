// Stands in for media3's ExoPlayerImpl component listener (private), under the recovering tool's
// name: it hands a video surface to its player [a].
package C0

import android.view.Surface
import androidx.media3.exoplayer.ExoPlayer

class D_2(@JvmField val a: PlayerSurface)

/** The player side: [y1] sets (or, with null, clears) the video output. */
class PlayerSurface(private val player: ExoPlayer) {
    fun y1(surface: Surface?) = player.setVideoSurface(surface)
}
