package app.remoteconfig

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task

/** One remote config fetch: its [handler] is made on first use and reports every answer of the fetch. */
class RemoteConfigLoader {
    val handler: Lazy<RemoteConfigHandler> = lazy { RemoteConfigHandler() }
}

/** Runs [onLoaded] each time the fetch answers (success, failure, completion). */
class RemoteConfigHandler {
    var onLoaded: Runnable? = null

    fun onFetchFinished() {
        onLoaded?.run()
    }
}

/** Hands a failed or completed fetch to the handler, so the app goes on with what it has. */
class RemoteConfigListener(private val handler: RemoteConfigHandler) : OnFailureListener, OnCompleteListener<Boolean> {
    override fun onFailure(exception: Exception) {
        handler.onFetchFinished()
    }

    override fun onComplete(task: Task<Boolean>) {
        handler.onFetchFinished()
    }
}
