package config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The app's remote config values by key. A key the config does not hold answers an empty string,
 * which AssetFilterConfigRepository takes as "use the bundled asset".
 */
class ConfigStore(private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()) {
    fun getString(key: String): String = remoteConfig.getString(key)
}
