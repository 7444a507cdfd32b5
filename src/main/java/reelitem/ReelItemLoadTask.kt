package reelitem

import kotlinx.coroutines.CoroutineScope
import viewmodel.ReelItemViewModel

/** TaskRunnable kind 17's load of a reel page, in its view model's scope: the page starts unpaused. */
class ReelItemLoadTask(private val viewModel: ReelItemViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.onLoaded()
    }
}
