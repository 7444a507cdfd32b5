package unnamed

import android.content.Context
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

/**
 * Plays one video by URL through Media3's ExoPlayer for a page whose view lives in [lifecycle]:
 * [listener] hears whether the video is loading, and the player is released with the view.
 */
class PlayerHelper(private val context: Context, lifecycle: Lifecycle) {
    var listener: ((Boolean) -> Unit)? = null

    /** Whether a loaded video starts by itself; otherwise play starts it. */
    var autoPlay = true

    private var player: ExoPlayer? = null
    private var loadedUrl: String? = null
    private var attachedView: View? = null

    init {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = release()
        })
    }

    fun createPlayer(): ExoPlayer {
        player?.release()
        loadedUrl = null
        return ExoPlayer.Builder(context).build().also { created ->
            player = created
            created.repeatMode = Player.REPEAT_MODE_ONE
            created.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    listener?.invoke(playbackState == Player.STATE_BUFFERING)
                }
            })
        }
    }

    /** The page's view, kept on while the video plays. */
    fun attachTo(view: View) {
        attachedView = view
    }

    /** Loads [url] if it is not the loaded one, and plays it. */
    fun play(url: String) {
        val player = player ?: return
        if (url != loadedUrl) {
            loadedUrl = url
            player.setMediaItem(MediaItem.fromUri(url))
            player.playWhenReady = autoPlay
            player.prepare()
        }
        player.play()
        attachedView?.keepScreenOn = true
    }

    fun pause() {
        player?.pause()
        attachedView?.keepScreenOn = false
    }

    fun resume(url: String) = play(url)

    fun release() {
        player?.release()
        player = null
        loadedUrl = null
        attachedView?.keepScreenOn = false
        attachedView = null
    }
}
