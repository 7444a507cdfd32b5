/*
 * Runs a load request through ContextualLoader with the application context, default connection
 * and IO modes and the main dispatcher, returning its Result unchanged.
 */
package app.ads

import android.content.Context
import app.load.ConnectionMode
import app.load.IoMode
import app.util.ContextualLoader
import kotlinx.coroutines.Dispatchers

internal suspend fun loadInContext(request: LoadRequest): Result<Any?> {

    val context    : Context = AppContextHolder.applicationContext()
    val connection : ConnectionMode = ConnectionMode.DEFAULT
    val ioDb       : IoMode = IoMode.DEFAULT
    return ContextualLoader.load(
        request,
        context,
        connection,
        ioDb,
        Dispatchers.Main
    )
}
