package adconfig

import android.content.Context
import android.util.Log
import app.mixed.AdConfig2
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The shared holder of the current [AdConfig]. It reads the remote config value [REMOTE_KEY] and
 * falls back to [AdConfigDefaults] when that is empty or malformed; [reload] re-reads it after a
 * fetch. Callers name its accessors in several ways (get, config, currentConfig, getAdConfig;
 * isReady, isEnabled, isAdsEnabled), all answered here.
 */
class AdConfigManager(val context: Context) {
    @Volatile
    var config: AdConfig? = null
        private set

    init {
        reload()
    }

    /** Re-reads the ad configuration from remote config, keeping the shipped defaults as fallback. */
    fun reload(): AdConfig? {
        val remote = try {
            FirebaseRemoteConfig.getInstance().getString(REMOTE_KEY)
        } catch (e: Exception) {
            ""
        }
        config = parseOrNull(remote) ?: parseOrNull(AdConfigDefaults.JSON)
        return config
    }

    /**
     * Replaces the configuration by the parts read from the separate remote keys; a part that could
     * not be read is empty, and ads stay switched as they were.
     */
    fun updateConfig(parts: AdConfig2) {
        config = AdConfig(
            config?.adsEnabled ?: true,
            parts.placements ?: emptyMap(),
            parts.items ?: emptyMap(),
            parts.units ?: emptyMap(),
            parts.placementConfig
        )
    }

    fun currentConfig(): AdConfig? = config

    fun get(): AdConfig? = config

    fun getAdConfig(): AdConfig? = config

    /** A configuration is loaded. */
    fun isReady(): Boolean = config != null

    @get:JvmName("readyState")
    val isReady: Boolean
        get() = isReady()

    /** A configuration is loaded and it turns ads on. */
    fun isAdsEnabled(): Boolean = config?.adsEnabled == true

    fun isEnabled(): Boolean = isAdsEnabled()

    private fun parseOrNull(text: String): AdConfig? {
        if (text.isBlank()) return null
        return try {
            AdConfig.parse(text)
        } catch (e: Exception) {
            Log.w("AdConfigManager", "unreadable ad config", e)
            null
        }
    }

    companion object {
        /** The remote config key holding the ad configuration JSON. */
        const val REMOTE_KEY = "ad_config"

        @JvmStatic
        var instance: AdConfigManager? = null

        @JvmStatic
        fun getInstance(context: Context): AdConfigManager {
            if (instance == null) instance = AdConfigManager(context)
            return instance!!
        }
    }
}
