package reelitem

import kotlinx.coroutines.CoroutineScope
import viewmodel.ReelItemViewModel

/** TaskRunnable kind 17's try now of a reel page, in its view model's scope, once the permissions are granted. */
class ReelItemLoadTask(private val viewModel: ReelItemViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.onTryNowClicked()
    }
}
