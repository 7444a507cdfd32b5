/*
 * Builds an ExoPlayer CacheDataSource.Factory that reads from the given cache and falls back to
 * the given HTTP source factory on a miss, without storing fetched data.
 */
package app.ads

import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource

internal object CacheDataSourceFactoryRef : Function2<Cache, HttpDataSource.Factory, CacheDataSource.Factory> {
    override fun invoke(p1: Cache, p2: HttpDataSource.Factory): CacheDataSource.Factory {
        val factory = CacheDataSource.Factory()
        factory.setCache(p1)
        factory.setUpstreamDataSourceFactory(p2)
        // No write sink: the cache is only read from.
        factory.setCacheWriteDataSinkFactory(null)
        return factory
    }
}
