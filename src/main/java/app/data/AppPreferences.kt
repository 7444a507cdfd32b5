package app.data

import android.content.Context
import android.content.SharedPreferences
import app.util.PreferenceStore

/**
 * Preferences of one context. MainActivity reads the language code from them in
 * attachBaseContext, before Koin's instance can be resolved, so it makes its own.
 */
class AppPreferences(val context: Context) {
    val sharedPreferences: SharedPreferences by lazy { PreferenceStore.getPreferences(context) }

    companion object
}
