// Stands in for the context under which kotlinx.coroutines reports a dispatcher worker's failed task
// (DispatchTask's queue-draining kind): none of its own, so the global handlers get it.
package logging

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object LogTags {
    @JvmField
    val DISPATCH: CoroutineContext = EmptyCoroutineContext
}
