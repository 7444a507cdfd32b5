package app.tasks

import adconfig.AdConfigManager
import app.configcallback.RemoteConfigCallback

/** After a fetch: re-reads the ad configuration from remote config, then tells [callback]. */
class ConfigLoadedTask(
    private val configManager: AdConfigManager,
    private val callback: RemoteConfigCallback?
) : Runnable {
    override fun run() {
        configManager.reload()
        callback?.onConfigLoaded()
    }
}
