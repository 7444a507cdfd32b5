package app.functions

import android.util.Log
import app.remoteconfig.RemoteConfigHandler

/** A successful fetchAndActivate: logs whether new values were activated and reports to the handler. */
class ConfigFetchedHandler(private val handler: RemoteConfigHandler) : (Boolean) -> Unit {
    override fun invoke(activated: Boolean) {
        Log.d("RemoteConfig", "fetchAndActivate: activated=$activated")
        handler.onFetchFinished()
    }
}
