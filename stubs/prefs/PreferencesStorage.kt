// Stands in for the ad SDK's preferences storage (app.navigation.FragmentLambda case 9): the
// preferences it reads and writes and the tracker it reports to.
package prefs

import android.content.SharedPreferences
import app.ads.EventTracker

class PreferencesStorage(val preferences: SharedPreferences, val eventTracker: EventTracker)
