package app.ads2

import android.content.Context

/**
 * The user's ad settings, kept in the app's preferences: [adsDisabled] is set once ads have been
 * removed (a purchase); until then ads are shown.
 */
class AdSettings(context: Context) {
    private val preferences = context.applicationContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    var adsDisabled: Boolean
        get() = preferences.getBoolean(KEY_ADS_DISABLED, false)
        set(value) {
            preferences.edit().putBoolean(KEY_ADS_DISABLED, value).apply()
        }

    private companion object {
        const val PREFERENCES = "ad_settings"
        const val KEY_ADS_DISABLED = "ads_disabled"
    }
}
