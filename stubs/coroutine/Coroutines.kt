// Names kotlinx.coroutines' types and internals under the recovering tool's names, as DispatchTask uses
// them: the continuation that a future's task or a dispatcher resumes (kinds 12, 20, 28), and the report
// of a failed task of a limited dispatcher's worker (its queue-draining default kind).
package coroutine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException
import kotlin.coroutines.CoroutineContext

typealias CoroutineContinuation<T> = kotlinx.coroutines.CancellableContinuation<T>

/** The dispatcher that resumes a continuation in place, as a delay of the main-thread dispatcher does. */
typealias ModuleRequest = CoroutineDispatcher

object Launcher {
    /** Hands a task's failure to the coroutine exception handlers of [context]. */
    @OptIn(InternalCoroutinesApi::class)
    fun logError(context: CoroutineContext, error: Throwable) = handleCoroutineException(context, error)
}
