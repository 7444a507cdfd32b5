package app.video.save

import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** Catches a failed deletion of [viewModel]'s video: logs it and reports it on deletedEvent. */
class DeleteVideoHandler(private val viewModel: DetailLibraryViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e("DeleteVideoHandler", "Deleting the video failed", exception)
        viewModel.deletedEvent.tryEmit(false)
    }
}
