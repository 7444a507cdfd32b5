/*
 * Builds an ExoPlayer DownloadManager over the given database, cache and HTTP source factory,
 * running its work on a two-thread pool, and registers the listener before returning it.
 */
package app.ads

import android.content.Context
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import java.util.concurrent.Executors

internal object CreateDownloaderFunction :
    Function5<Context, DatabaseProvider, Cache, HttpDataSource.Factory, DownloadManager.Listener, DownloadManager> {
    override fun invoke(
        c: Context,
        dp: DatabaseProvider,
        ca: Cache,
        hf: HttpDataSource.Factory,
        l: DownloadManager.Listener
    ): DownloadManager {
        var downloadManager = DownloadManager(
            c,
            dp,
            ca,
            hf,
            Executors.newFixedThreadPool(2)
        )
        // Limits the manager to one active download; other queued downloads wait until it
        // finishes.
        downloadManager.maxParallelDownloads = 1
        downloadManager.addListener(l)
        return downloadManager
    }
}
