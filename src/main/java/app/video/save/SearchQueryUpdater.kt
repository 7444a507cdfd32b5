/*
 * Emits the query paired with true on the query event, then false on the loading event, in that
 * order.
 */
package app.video.save

import kotlinx.coroutines.CoroutineScope

class SearchQueryUpdater(
    private val viewModel: DetailLibraryViewModel,
    private val query: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.queryEvent.emit(Pair(true, query))
        viewModel.loadingEvent.emit(false)
    }

}
