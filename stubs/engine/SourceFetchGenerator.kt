// Stands in for Glide's package-private SourceGenerator, DecodeHelper and fetcher-ready callback, whose data
// callback is merged into app.mixed.ComponentHolder: the generator's current load, its cache policy and the
// decode job that it reports to.
package engine

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.ModelLoader

class SourceFetchGenerator(@JvmField val decodeHelper: DecodeHelper, @JvmField val callback: FetcherReadyCallback) {
    /** The load whose fetcher runs now; a callback of any other load is stale. */
    @JvmField
    var loadData: ModelLoader.LoadData<*>? = null

    /** Fetched data that the rescheduled run writes to the disk cache first. */
    @JvmField
    var dataToCache: Any? = null

    /** The key of the source that was asked for, reported with the data. */
    @JvmField
    var originalKey: Key? = null
}

/** A request's decode settings, as far as the generator reads them. */
class DecodeHelper(@JvmField val cachePolicy: DiskCacheStrategy)

/** The decode job that a generator reports to. */
interface FetcherReadyCallback {
    /** Runs the job again on Glide's source executor; [reason] 2 is the switch to the source service. */
    fun reschedule(reason: Int)

    fun onDataFetcherReady(sourceKey: Key, data: Any?, fetcher: DataFetcher<*>, dataSource: DataSource, attemptedKey: Key?)

    fun onDataFetcherFailed(attemptedKey: Key?, e: Exception, fetcher: DataFetcher<*>, dataSource: DataSource)
}
