package app.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The app's on/off switches in remote config, by key; a key the config lacks reads false. */
class FeatureFlags(private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()) {
    fun getBoolean(key: String): Boolean = remoteConfig.getBoolean(key)
}
