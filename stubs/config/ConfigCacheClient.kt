// Stands in for Firebase Remote Config's internal ConfigCacheClient and ConfigContainer (firebase-config isn't
// in the build, see README), as the rollouts state factory merged into app.mixed.ComponentHolder reads them.
package config

import java.io.File
import org.json.JSONArray
import org.json.JSONObject

/** One set of configs: the [configs] values by key, the [rolloutMetadata] of its rollouts, its template version. */
class ConfigContainer(
    @JvmField val configs: JSONObject,
    @JvmField val rolloutMetadata: JSONArray,
    @JvmField val templateVersion: Long
)

/** A config set kept in [file] as JSON with the members of [ConfigContainer] as keys. */
class ConfigCacheClient(private val file: File) {
    /** The stored configs, read on the calling thread; null when none were stored. */
    fun getBlocking(): ConfigContainer? {
        if (!file.exists()) return null
        val json = JSONObject(file.readText())
        return ConfigContainer(
            json.optJSONObject("configs") ?: JSONObject(),
            json.optJSONArray("rolloutMetadata") ?: JSONArray(),
            json.optLong("templateVersion")
        )
    }
}
