package session

import android.app.Application
import kotlinx.coroutines.flow.MutableStateFlow
import app.data.AppPreferences

/**
 * The running app session as MainActivity sees it: whether its activity is in the foreground
 * (set on resume, cleared on pause), next to the application and its preferences.
 */
class SessionState(
    val application: Application,
    val prefs: AppPreferences,
) {
    val isForeground = MutableStateFlow(false)
}
