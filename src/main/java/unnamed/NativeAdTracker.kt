package unnamed

import android.util.Log

/** How long one native ad slot has been on screen: the running start (0 when stopped) and the time before it. */
data class TrackingSession(val startedAt: Long, val totalTime: Long)

/** Time on screen of the tracked native ads, keyed by screen name and ad unit. */
object NativeAdTracker {
    @JvmField
    val sessions = HashMap<String, TrackingSession>()

    /** Adds the running stretch of [key] to its total and stops it; a stopped session is left as it is. */
    fun stop(key: String) {
        val session = sessions[key] ?: return
        if (session.startedAt <= 0L) return
        val total = session.totalTime + System.currentTimeMillis() - session.startedAt
        sessions[key] = TrackingSession(0L, total)
        Log.d("NativeAdTracker", "Stop tracking: $key total $total ms")
    }
}
