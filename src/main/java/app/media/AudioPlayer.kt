package app.media

import C0.G_2
import C0.o0_2
import android.content.Context
import android.net.Uri
import android.util.Log
import android.util.Pair
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.source.BundledExtractorsAdapter
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.DefaultExtractorsFactory
import app.util.AudioCacheHolder
import java.io.File
import java.util.Collections
import androidx.media3.common.MediaItem
import androidx.media3.common.Timeline
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.Util
import androidx.media3.datasource.cache.CacheDataSource

/**
 * Wraps one player for URL playback. As a lifecycle observer it calls v1(false) on stop and
 * releases on destroy.
 */
class AudioPlayer(val context: Context) : DefaultLifecycleObserver {

    val player: G_2

    init {
        // A builder may only be used once.
        val builder = C0.r_2(context)
        Assertions.checkState(!builder.t)
        builder.t = true
        player = G_2(builder)
    }


    fun play(url: String) {
        Log.d("TAG::", "sound url:$url")
        // An empty url is only logged. Whatever is already playing is left as it is.
        if (url.isEmpty()) {
            Log.d("TAG::", "play: url is empty")
            return
        }

        // Any url containing "http" counts as remote. Everything else is parsed as a Uri and
        // played without the disk cache.
        val isRemote = url.contains("http")
        if (isRemote) {

            val mediaItem = MediaItem.fromUri(url)
            val dataSourceFactory = CacheDataSource.Factory()
            // Remote audio goes through a shared on-disk cache.
            if (AudioCacheHolder.cache == null) {
                val cacheDir = File(context.cacheDir, "audio_cache")
                AudioCacheHolder.cache = SimpleCache(
                    cacheDir,
                    NoOpCacheEvictor(),
                    StandaloneDatabaseProvider(context.applicationContext)
                )
            }
            val cache = AudioCacheHolder.cache!!
            dataSourceFactory.setCache(cache)
            val upstreamFactory = androidx.media3.datasource.DefaultHttpDataSource.Factory()
            upstreamFactory.m(unnamed.c_2.g)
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

            val mediaSource = ProgressiveMediaSource.Factory(
                dataSourceFactory,
                extractorFactory,
                { drmManager },
                loadErrorPolicy,
                1048576
            ).createMediaSource(mediaItem)

            player.E1()
            val sources = Collections.singletonList(mediaSource)
            player.E1()

            // Setting the list replaces everything queued, so each play() starts from this single
            // source. Both branches end with the same three calls.
            player.t1(sources)

            player.w1(2)
            player.n1()
            player.v1(true)

        } else {

            val mediaItem = MediaItem.fromUri(Uri.parse(url))
            player.javaClass
            val items = com.google.common.collect.ImmutableList.of(mediaItem)
            player.E1()

            val sources = (0 until items.size).map { index ->
                player.s.a(items.get(index) as MediaItem)
            }
            player.t1(sources)

            player.w1(2)
            player.n1()
            player.v1(true)

        }
    }

    fun release() {
        val stopped = this.player
        stopped.E1()
        stopped.z1(null)
        stopped.b0 = androidx.media3.common.text.CueGroup(com.google.common.collect.ImmutableList.of(), 0)

        // Remove every queued media item.
        stopped.javaClass
        stopped.E1()
        val holders = stopped.q
        val size = holders.size
        // count equals the queue size, because taking the minimum with Int.MAX_VALUE never lowers
        // an Int.
        val count = Math.min(Int.MAX_VALUE, size)
        if (size > 0 && count != 0) {
            val oldInfo = stopped.h0
            val oldWindowIndex = stopped.d1(oldInfo)
            val oldPositionMs = stopped.V0(oldInfo)
            val oldSize = holders.size
            stopped.J++
            stopped.q1(count)
            val newTimeline = o0_2(stopped.q, stopped.N)
            val oldTimeline = oldInfo.a
            var pair: Pair<Any, Long>
            // If the old period is missing from the new timeline, the next index comes from the
            // repeat and shuffle settings. When none exists, index -1 is used.
            if (!oldTimeline.p() && !newTimeline.p()) {
                val positionUs = Util.msToUs(oldPositionMs)
                pair = oldTimeline.i(stopped.b as Timeline.Window, stopped.p, oldWindowIndex, positionUs)
                val first = pair.first
                if (newTimeline.b(first) == -1) {
                    val repeatMode = stopped.H
                    val shuffle = stopped.I
                    val nextIndex = C0.O_2.Q(stopped.b as Timeline.Window, stopped.p, repeatMode, shuffle, first, oldTimeline, newTimeline)
                    if (nextIndex != -1) {
                        val window = stopped.b as Timeline.Window
                        newTimeline.m(nextIndex, window, 0L)
                        pair = stopped.l1(newTimeline, nextIndex, Util.usToMs(window.defaultPositionUs))
                    } else {
                        // -9223372036854775807L is Long.MIN_VALUE + 1.
                        pair = stopped.l1(newTimeline, -1, -9223372036854775807L)
                    }
                }
            } else {
                // The window index and position are kept unless the queue went from non-empty to
                // empty, which resets them to -1 and the sentinel.
                val becameEmpty = !oldTimeline.p() && newTimeline.p()
                pair = stopped.l1(
                    newTimeline,
                    if (!becameEmpty) oldWindowIndex else -1,
                    if (becameEmpty) -9223372036854775807L else oldPositionMs
                )
            }
            val maskedInfo = stopped.k1(oldInfo, newTimeline, pair)
            val state = maskedInfo.e
            // If every item was removed and the index now lies past the end, the state becomes 4
            // unless it is already 1 or 4.
            val newInfo = if (state != 1 && state != 4 && count > 0 && count == oldSize && oldWindowIndex >= maskedInfo.a.o()) {
                G_2.j1(maskedInfo, 4)
            } else {
                maskedInfo
            }
            val shuffleOrder = stopped.N
            val handler = stopped.m.h
            val message = w0.q_2.b()
            // Message 20 carries the removed count and the shuffle order to the handler.
            message.a = handler.a.obtainMessage(20, 0, count, shuffleOrder)
            message.b()
            stopped.C1(newInfo, 0, !newInfo.b.a.equals(stopped.h0.b.a), 4, stopped.a1(newInfo), -1, false)
        }
        this.player.o1()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        release()
    }

    /**
     * Only v1(false) is called here. The player and its queue stay in place, so play() still works
     * after a stop.
     */
    override fun onStop(owner: LifecycleOwner) {
        val v = this.player
        v.javaClass
        v.v1(false)
    }
}
