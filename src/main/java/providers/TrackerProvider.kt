package providers

import app.stats.CtrTracker

/** Makes the shared CtrTracker on first use ([kind] is handed to its constructor). */
class TrackerProvider(private val kind: Int) : () -> CtrTracker {
    override fun invoke() = CtrTracker(kind)
}
