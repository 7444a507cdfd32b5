package analytics

import android.content.Context
import app.analytics.AnalyticsLogger

/**
 * Entry to the app's analytics for one context: its event tracker hands out the logger that
 * the settings screens log screen views with.
 */
class AnalyticsModule(context: Context) {
    private val tracker = EventTracker(AnalyticsLogger(context))

    fun eventTracker(): EventTracker = tracker

    /** Tracks events through [logger]. */
    class EventTracker(private val logger: AnalyticsLogger) {
        fun logger(): AnalyticsLogger = logger
    }
}
