package app.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Gives the app's readers the shared Remote Config, whose values fall back to the app's defaults. */
open class RemoteConfigManager {
    fun getRemoteConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
}
