package player

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import java.io.File

/**
 * Plays one local video file for a screen through Media3's ExoPlayer: the screen puts the player
 * from [createPlayer] into its PlayerView, and [playbackListener] hears every change of position,
 * playing and ended. The screen stays on while a video plays.
 */
class PlaybackController(private val context: Context, private val activity: Activity) {
    var playbackListener: PlaybackListener? = null

    /** Set once the screen's views are in place; nothing is loaded before. */
    var ready = false

    private var showBufferingSpinner = false
    private var player: ExoPlayer? = null
    private var loadedPath: String? = null

    fun setShowBufferingSpinner(show: Boolean) {
        showBufferingSpinner = show
    }

    fun createPlayer(): ExoPlayer {
        player?.release()
        loadedPath = null
        return ExoPlayer.Builder(context).build().also { created ->
            player = created
            created.addListener(object : Player.Listener {
                override fun onEvents(changed: Player, events: Player.Events) {
                    val isPlaying = changed.isPlaying
                    if (isPlaying) activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    else activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    playbackListener?.onPlaybackChanged(changed.currentPosition, isPlaying, changed.playbackState == Player.STATE_ENDED)
                }
            })
        }
    }

    /** The frame's PlayerView shows a spinner while the video buffers, if that was asked for. */
    fun attachToFrame(frame: FrameLayout) {
        val mode = if (showBufferingSpinner) PlayerView.SHOW_BUFFERING_WHEN_PLAYING else PlayerView.SHOW_BUFFERING_NEVER
        frame.children.filterIsInstance<PlayerView>().forEach { it.setShowBuffering(mode) }
    }

    /** Loads the video at [path] and plays it as soon as it is prepared. */
    fun load(path: String) {
        val player = player ?: return
        if (!ready) return
        loadedPath = path
        player.setMediaItem(MediaItem.fromUri(Uri.fromFile(File(path))))
        player.prepare()
        player.playWhenReady = true
    }

    /** Plays or pauses [path]; an ended video starts again from the beginning. */
    fun togglePlayPause(path: String) {
        val player = player ?: return
        when {
            path != loadedPath -> load(path)
            player.playbackState == Player.STATE_ENDED -> {
                player.seekTo(0)
                player.play()
            }
            player.isPlaying -> player.pause()
            else -> player.play()
        }
    }

    fun pause() {
        player?.pause()
    }

    /** Back on screen: plays on, or loads [path] if another video was loaded. */
    fun resume(path: String) {
        val player = player ?: return
        if (path != loadedPath) load(path) else player.play()
    }

    fun release() {
        player?.release()
        player = null
        loadedPath = null
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        playbackListener?.onPlaybackReset()
    }
}
