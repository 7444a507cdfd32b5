// Stands in for ironSource's IronSource entry point (ironSource/LevelPlay SDK, not served with these
// members): the activity lifecycle calls, logged.
package com.ironsource.mediationsdk

import android.app.Activity
import android.util.Log

object IronSource {
    @JvmStatic
    fun onPause(activity: Activity) {
        Log.d("IronSourceStandIn", "onPause ${activity.localClassName}")
    }

    @JvmStatic
    fun onResume(activity: Activity) {
        Log.d("IronSourceStandIn", "onResume ${activity.localClassName}")
    }
}
