package app.ads.config

import android.content.Context
import android.content.SharedPreferences
import app.outfit2.SwitchProvider

/** The ad settings that the config debugger stores on this device ("VeltelixAdsLocalConfig"). */
class LocalAdsConfig(val context: Context) {
    @JvmField
    val preferences: Lazy<SharedPreferences> = lazy { SwitchProvider(this, 16).invoke() as SharedPreferences }
}
