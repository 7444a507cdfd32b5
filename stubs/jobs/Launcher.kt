// Stands in for kotlinx.coroutines entry points merged into the app under these names: a scope
// factory, the main dispatcher and a new job.
package jobs

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

object Launcher {
    fun createScope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
}

object MainContexts {
    val dispatcher: CoroutineDispatcher get() = Dispatchers.Main
}

/** A new job with no parent. */
fun JobHandle(): CompletableJob = Job()
