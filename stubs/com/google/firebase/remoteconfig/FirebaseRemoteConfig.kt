// Stand-in for Firebase Remote Config (firebase-config 21.5.0 is served but needs an initialized
// FirebaseApp, which this project has no configuration for): it answers the defaults the app set,
// and a fetch completes at once with nothing new, without network.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase

class FirebaseRemoteConfig private constructor() {
    private val defaults = HashMap<String, Any>()
    var settings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        synchronized(this.defaults) {
            this.defaults.clear()
            this.defaults.putAll(defaults)
        }
        return Tasks.forResult(null)
    }

    /** There is no server, so nothing new is ever activated: false, as when the values are current. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun getString(key: String): String = valueOf(key)?.toString() ?: ""

    fun getBoolean(key: String): Boolean = when (val value = valueOf(key)) {
        is Boolean -> value
        null -> false
        else -> value.toString().lowercase() in setOf("1", "true", "t", "yes", "y", "on")
    }

    fun getLong(key: String): Long = when (val value = valueOf(key)) {
        is Number -> value.toLong()
        null -> 0L
        else -> value.toString().toLongOrNull() ?: 0L
    }

    private fun valueOf(key: String): Any? = synchronized(defaults) { defaults[key] }

    companion object {
        private val sharedInstance by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = sharedInstance
    }
}

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        private var minimumFetchIntervalInSeconds = 43200L

        fun setMinimumFetchIntervalInSeconds(seconds: Long): Builder = apply { minimumFetchIntervalInSeconds = seconds }

        fun build(): FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()
