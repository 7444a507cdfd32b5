package refresh

import kotlinx.coroutines.CoroutineScope

/** The coroutine body that refreshes [host]; launched by util.LifecycleHelper in its scope. */
class RefreshTask(private val host: RefreshHost) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = host.refresh()
}
