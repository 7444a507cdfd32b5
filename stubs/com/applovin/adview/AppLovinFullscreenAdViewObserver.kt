// Stands in for AppLovin's AppLovinFullscreenAdViewObserver (AppLovin SDK): remembers the activity showing a full-screen ad.
package com.applovin.adview

import android.app.Activity
import java.lang.ref.WeakReference

open class AppLovinFullscreenAdViewObserver {
    /** Weak, so a closed activity is not kept alive. */
    @JvmField var activity: WeakReference<Activity>? = null
}
