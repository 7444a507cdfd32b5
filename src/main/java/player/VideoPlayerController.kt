package player

import android.content.Context
import android.view.View
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

/**
 * Plays one local video for a screen: the screen shows [initPlayer]'s player in its PlayerView,
 * a tap on the bound container toggles play and pause, and [progressListener] hears the changes.
 */
class VideoPlayerController(private val context: Context) {
    /** Whether playback starts as soon as the video is prepared. */
    var isUiRenderPlayer = false
    var progressListener: PlayerProgressListener? = null
    private var player: ExoPlayer? = null
    private var preparedPath: String? = null

    private val listener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            progressListener?.updatePlayback(CONTROL_ANIMATION_MS, isPlaying, true)
        }

        override fun onRenderedFirstFrame() {
            progressListener?.hideLoading()
        }
    }

    /** The player, made on first call and again after [release]; it repeats the video. */
    fun initPlayer(): ExoPlayer = player ?: ExoPlayer.Builder(context).build().also {
        it.repeatMode = Player.REPEAT_MODE_ONE
        it.addListener(listener)
        player = it
    }

    fun bindContainer(container: View) {
        container.setOnClickListener {
            val current = player ?: return@setOnClickListener
            if (current.isPlaying) current.pause() else current.play()
        }
    }

    fun prepare(path: String) {
        val current = initPlayer()
        preparedPath = path
        current.setMediaItem(MediaItem.fromUri(path))
        current.playWhenReady = isUiRenderPlayer
        current.prepare()
    }

    /** Plays [path] on, preparing it first when the player was released or holds another video. */
    fun resume(path: String) {
        if (player == null || preparedPath != path) prepare(path)
        player?.play()
    }

    fun pause() {
        player?.pause()
    }

    fun release() {
        player?.release()
        player = null
        preparedPath = null
    }

    private companion object {
        /** How long the play control takes to fade in or out. */
        const val CONTROL_ANIMATION_MS = 200L
    }
}
