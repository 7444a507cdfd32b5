// Stands in for the ad SDK's event tracking internals that app.ads.EventSinkDelegate forwards to:
// its tracked event types, the tracker itself and the dependency container it is taken from.
package app.ads

import android.util.Log

/** The tracker's plain calls: track an event type at a location, record an event. */
interface Transformer {
    fun track(type: String, location: String)

    fun record(event: SessionEvent)
}

/** One tracked event: its name and where it happened. */
class SessionEvent(val name: String, val location: String)

/** A request handler whose events the tracker maps. */
class AdRequestHandler

/** The tracker: keeps every event it is handed, and logs what it tracks. */
class SessionEventTracker : SessionTransformer {
    val events = ArrayList<SessionEvent>()

    override fun track(type: String, location: String) {
        Log.d("[ChartboostMonetization]", "track $type at $location")
    }

    override fun record(event: SessionEvent) {
        events.add(event)
    }

    override fun transformEvent(value: SessionEvent): SessionEvent = value.also { record(it) }

    override fun createMapping(uniquenessHandler: AdRequestHandler): AdRequestHandler = uniquenessHandler

    override fun convertSession(sessionValue: SessionEvent): SessionEvent = sessionValue

    override fun normalizeSession(value: SessionEvent): SessionEvent = value

    override fun wrapSessionHandle(session: TrackingConfig): TrackingConfig = session
}

/** The SDK's components: here its tracking component, made once. */
object DependencyContainer {
    val components = Components()

    class Components {
        private val tracking = TrackingComponent()

        fun trackingComponent(): TrackingComponent = tracking
    }

    class TrackingComponent {
        private val tracker = SessionEventTracker()

        fun eventTracker(): SessionEventTracker = tracker
    }
}

/** The downloader that owns a download request and hears of its errors. */
interface ErrorReporter

/** The network speed a download runs under, handed to its steps. */
class DownloadRate

/** Where a download request stands; it can be cancelled only while queued. */
enum class DownloadState { QUEUED, CANCELED }
