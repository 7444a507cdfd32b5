/*
 * Loads context data for a request through LoaderUtils.loadContext, passing the current context,
 * the context mapper, a new AppModule built from that context and the main dispatcher.
 */
package app.ads

import app.util.LoaderUtils
import di.AppModule
import kotlinx.coroutines.Dispatchers
import mappers.ContextMapperFunction

internal suspend fun ContextLoadCoroutine(
    request: LoadRequest
): Result<Any?> {
    val context = AppContextHolder.currentContext()
    val dispatcher = Dispatchers.Main
    return LoaderUtils.loadContext(
        request,
        context,
        ContextMapperFunction,
        AppModule(context, 1),
        dispatcher
    )
}
