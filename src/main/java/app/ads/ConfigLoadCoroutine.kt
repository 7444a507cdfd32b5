/*
 * Loads config for a request by passing LoaderUtils.loadConfig the current context, the SDK's
 * present config value, the config mapper and request functions, and the main dispatcher, and
 * returns its Result.
 */
package app.ads

import app.util.LoaderUtils
import kotlinx.coroutines.Dispatchers
import mappers.ConfigMapperFunction
import mappers.ConfigRequestFunction

internal suspend fun ConfigLoadCoroutine(
    request: LoadRequest
): Result<Any?> {
    val context = AppContextHolder.currentContext()
    val config = SdkContainer.instance.components.configModule().config.value as SdkConfig
    val dispatcher = Dispatchers.Main
    return LoaderUtils.loadConfig(
        request,
        context,
        config,
        ConfigMapperFunction,
        ConfigRequestFunction,
        dispatcher
    )
}
