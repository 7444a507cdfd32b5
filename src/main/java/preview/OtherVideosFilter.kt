/*
 * Loads stored videos, drops any sharing the view model's filterId, and publishes the remainder to
 * its videos value.
 */
package preview

import kotlinx.coroutines.CoroutineScope

class OtherVideosFilter(
    private val viewModel: PreviewViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val list = viewModel.configStore.loadVideos().filter { it.filterId != viewModel.filterId }
        viewModel.videos.value = list
    }
}
