/*
 * Plays one audio source on a single looping ExoPlayer and ties it to a host lifecycle. The route
 * depends on whether the string contains "http". Network URLs go through a progressive media
 * source that reads from a process-wide SimpleCache with an HTTP upstream. Any other string is
 * parsed as a Uri and queued directly. Both routes replace the queue, loop it, prepare and start
 * playback. onStop only pauses, while onDestroy stops, clears and releases the player.
 */
package app.media

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.source.BundledExtractorsAdapter
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.DefaultExtractorsFactory
import java.io.File
import java.util.Collections
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.MediaLibraryInfo
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.datasource.cache.CacheDataSource

/**
 * Wraps one player for URL playback. As a lifecycle observer it pauses on stop and
 * releases on destroy.
 */
class AudioPlayer(val context: Context) : DefaultLifecycleObserver {

    /** Holds the one on-disk audio cache: a SimpleCache directory may only be opened once per process. */
    private object AudioCacheHolder {
        /**
         * Null until the first remote play creates it, and then shared by every AudioPlayer
         * instance in the process.
         */
        var cache: SimpleCache? = null
    }

    /**
     * Built once per AudioPlayer; each play() call reuses it by replacing its queue rather than
     * building a new player.
     */
    val player: ExoPlayer = ExoPlayer.Builder(context).build()


    /**
     * Each call replaces whatever was queued, so only the latest url plays, and REPEAT_MODE_ALL
     * makes that single item loop without end.
     */
    fun play(url: String) {
        Log.d("TAG::", "sound url:$url")
        if (url.isEmpty()) {
            Log.d("TAG::", "play: url is empty")
            return
        }

        val isRemote = url.contains("http")
        if (isRemote) {

            val mediaItem = MediaItem.fromUri(url)
            val dataSourceFactory = CacheDataSource.Factory()
            // Remote audio goes through a shared on-disk cache.
            if (AudioCacheHolder.cache == null) {
                // NoOpCacheEvictor removes nothing, so files written under this directory stay
                // there until the directory itself is cleared.
                val cacheDir = File(context.cacheDir, "audio_cache")
                AudioCacheHolder.cache = SimpleCache(
                    cacheDir,
                    NoOpCacheEvictor(),
                    StandaloneDatabaseProvider(context.applicationContext)
                )
            }
            val cache = AudioCacheHolder.cache!!
            dataSourceFactory.setCache(cache)
            // Cache misses are fetched over HTTP, with the library version string sent as the user
            // agent.
            val upstreamFactory = androidx.media3.datasource.DefaultHttpDataSource.Factory()
            upstreamFactory.setUserAgent(MediaLibraryInfo.VERSION_SLASHY)
            dataSourceFactory.setUpstreamDataSourceFactory(upstreamFactory)
            dataSourceFactory.setFlags(2)
            dataSourceFactory.setCacheWriteDataSinkFactory(null)
            val extractorsFactory = DefaultExtractorsFactory()
            val extractorFactory = ProgressiveMediaExtractor.Factory { BundledExtractorsAdapter(extractorsFactory) }
            val loadErrorPolicy = androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy()
            mediaItem.localConfiguration!!

            mediaItem.localConfiguration!!
            mediaItem.localConfiguration!!
            val drmManager = androidx.media3.exoplayer.drm.DrmSessionManager.DRM_UNSUPPORTED

            // The arguments are positional: the cache-backed data source, a factory that builds
            // extractors from the default set, a provider that returns a DRM manager without DRM
            // support, and the default load-error policy.
            val mediaSource = ProgressiveMediaSource.Factory(
                dataSourceFactory,
                extractorFactory,
                { drmManager },
                loadErrorPolicy,
                1048576
            ).createMediaSource(mediaItem)

            val sources = Collections.singletonList<MediaSource>(mediaSource)

            player.setMediaSources(sources)

            player.repeatMode = Player.REPEAT_MODE_ALL
            player.prepare()
            player.playWhenReady = true

        } else {

            // Strings without "http", such as file or content URIs, are parsed and played
            // directly, without the cache.
            val mediaItem = MediaItem.fromUri(Uri.parse(url))
            player.setMediaItems(com.google.common.collect.ImmutableList.of(mediaItem))

            player.repeatMode = Player.REPEAT_MODE_ALL
            player.prepare()
            player.playWhenReady = true

        }
    }

    /**
     * After release the ExoPlayer cannot be used again, so this instance must not play afterwards.
     */
    fun release() {
        // Stops, empties the queue, then frees the player.
        player.stop()
        player.clearMediaItems()
        player.release()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        release()
    }

    /**
     * Only playback is paused here. The player and its queue stay in place, so play() still works
     * after a stop.
     */
    override fun onStop(owner: LifecycleOwner) {
        player.playWhenReady = false
    }
}
