// Stands in for Crashlytics' settings JSON transform and the settings it builds (internal, not served
// under these names): expiry time, session limits, feature flags and on-demand upload rate and backoff.
package config

import app.settings2.SettingsContext
import dispatch.TaskQueue
import messages.EventMessage
import org.json.JSONException
import org.json.JSONObject

interface SettingsParser {
    @Throws(JSONException::class)
    fun parseSettings(timeSource: SettingsContext, json: JSONObject): SettingsData
}

class SettingsData(
    @JvmField val expiresAtMillis: Long,
    @JvmField val session: EventMessage,
    @JvmField val features: TaskQueue,
    @JvmField val uploadRatePerMinute: Double,
    @JvmField val backoffBase: Double,
    @JvmField val backoffStepSeconds: Int,
)
