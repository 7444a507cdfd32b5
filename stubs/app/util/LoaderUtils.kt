// Stands in for the ad SDK's click-through and request loaders that app.ads's load coroutines call:
// LoaderUtils opens a request's url in an activity, ContextualLoader reads it over the network.
package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.webkit.WebSettings
import app.ads.LoadRequest
import app.ads.SdkConfig
import app.load.ConnectionMode
import app.load.IoMode
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import java.net.URL

object LoaderUtils {
    /** Maps the request to its url, lets [intentFactory] make the intent for it and starts that on [dispatcher]. */
    suspend fun loadContext(
        request: LoadRequest,
        context: Context,
        mapper: (LoadRequest) -> String,
        intentFactory: (Any?) -> Any?,
        dispatcher: CoroutineDispatcher,
    ): Result<Any?> = withContext(dispatcher) {
        runCatching { start(context, intentFactory(mapper(request)) as Intent) }
    }

    /** Resolves the request's url under [config], maps it to an intent and starts that on [dispatcher]. */
    suspend fun loadConfig(
        request: LoadRequest,
        context: Context,
        config: SdkConfig,
        mapper: (String) -> Intent,
        requestFunction: (LoadRequest, SdkConfig) -> String,
        dispatcher: CoroutineDispatcher,
    ): Result<Any?> = withContext(dispatcher) {
        runCatching { start(context, mapper(requestFunction(request, config))) }
    }

    // A context that is not an activity can start one only in a new task.
    private fun start(context: Context, intent: Intent): Intent {
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        return intent
    }
}

object ContextualLoader {
    /**
     * Reads the request's url with the device's browser user agent, on [io]'s dispatcher with
     * [connection]'s timeouts, and hands the body (or the failure) back on [dispatcher].
     */
    suspend fun load(
        request: LoadRequest,
        context: Context,
        connection: ConnectionMode,
        io: IoMode,
        dispatcher: CoroutineDispatcher,
    ): Result<Any?> {
        val body: Result<Any?> = withContext(io.dispatcher) {
            runCatching {
                val http = URL(request.url).openConnection() as HttpURLConnection
                try {
                    http.connectTimeout = connection.timeoutMillis
                    http.readTimeout = connection.timeoutMillis
                    http.setRequestProperty("User-Agent", WebSettings.getDefaultUserAgent(context))
                    http.inputStream.bufferedReader().use { it.readText() }
                } finally {
                    http.disconnect()
                }
            }
        }
        return withContext(dispatcher) { body }
    }
}
