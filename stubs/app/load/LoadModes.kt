// Stands in for the ad SDK's connection and IO settings that app.util.ContextualLoader reads a request with.
package app.load

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** How long a connection may take to open and to answer. */
enum class ConnectionMode(val timeoutMillis: Int) {
    DEFAULT(10_000)
}

/** The dispatcher that blocking reads run on, off the caller's thread. */
enum class IoMode(val dispatcher: CoroutineDispatcher) {
    DEFAULT(Dispatchers.IO)
}
