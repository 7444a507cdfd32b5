package app.util

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's shared preferences: the default file, which also holds the IAB TCF consent keys
 * that the consent SDK writes there. Koin hands one instance to the screens.
 */
class PreferenceStore(context: Context) {
    val sharedPreferences: SharedPreferences = getPreferences(context)

    companion object {
        @JvmStatic
        fun getPreferences(context: Context): SharedPreferences =
            context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

        @JvmStatic
        fun preferences(context: Context): SharedPreferences = getPreferences(context)
    }
}
