/*
 * Tracks load failures per ad unit id and blocks a unit once its failures reach the configured
 * threshold. recordFailure feeds the counters and isBlocked answers queries against the blocked
 * set. Both collections live only in memory. They are cleared when an activity started from the
 * launcher intent is destroyed.
 */
package app.ads2

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.LifecycleObserver
import adconfig.AdConfigManager
import adconfig.IntervalConfig
import com.google.android.gms.ads.LoadAdError

class AdUnitBlocker(
    private val application: Application
) : Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Registers before the maps below are initialized, because Kotlin runs initializers in
     * declaration order. Lifecycle callbacks only arrive later, once both maps exist.
     */
    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    private val blockedCounts = mutableMapOf<String, Int>()
    private val blockedUnitIds = mutableSetOf<String>()

    /**
     * Only error codes 3 and 1 count; any other failure leaves the counters untouched.
     */
    fun recordFailure(unitId: String, error: LoadAdError) {
        // 3: no fill, 1: invalid request
        if (error.code == 3 || error.code == 1) {
            val count = blockedCounts.getOrDefault(unitId, 0).plus(1)
            blockedCounts[unitId] = count
            if (AdConfigManager.instance == null) {
                AdConfigManager.instance = AdConfigManager(application)
            }
            val configManager = AdConfigManager.instance!!
            // A missing config or interval config gives -1, which turns blocking off while counts
            // keep growing.
            val threshold = (configManager.getAdConfig()?.intervalConfig as IntervalConfig?)
                ?.blockThreshold ?: -1
            // With a threshold of 3, the third counted failure blocks the unit. A threshold of 0
            // or 1 blocks on the first failure. Counts are never reset per unit, only all
            // together.
            if (threshold != -1 && count >= threshold) {
                // add returns false for an id that is already blocked, so the log line appears
                // once per unit.
                if (blockedUnitIds.add(unitId)) {
                    Log.d("TAGZ::", "AdMobUnitIdBlocker add $unitId to blockedUnitIds size ${blockedUnitIds.size}")
                }
            }
        }
    }

    fun isBlocked(unitId: String): Boolean {
        // An empty id is never reported as blocked.
        if (unitId.isEmpty()) return false
        return blockedUnitIds.contains(unitId)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    /**
     * Only an activity whose intent has action MAIN and category LAUNCHER triggers a reset. When
     * it is destroyed, all counts and blocks are dropped.
     */
    override fun onActivityDestroyed(activity: Activity) {
        val intent: Intent = activity.intent
        val action = intent.action
        val categories = intent.categories
        if (action == Intent.ACTION_MAIN) {
            if (categories != null) {
                val mainIntent = Intent.CATEGORY_LAUNCHER
                if (categories.contains(mainIntent)) {
                    Log.d("TAGZ::", "AdMobUnitIdBlocker reset")
                    blockedUnitIds.clear()
                    blockedCounts.clear()
                }
            }
        }
    }

    /**
     * Set by AdsInitializer.initialize, which replaces any earlier instance.
     */
    companion object {
        @JvmField
        var instance: AdUnitBlocker? = null
    }
}
