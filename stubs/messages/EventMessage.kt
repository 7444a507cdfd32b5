// Stands in for Crashlytics' session settings (internal, not served under this name): how many custom
// exception events and complete sessions are kept.
package messages

class EventMessage(
    @JvmField val maxCustomExceptionEvents: Int,
    @JvmField val maxCompleteSessions: Int,
    @JvmField val flag: Boolean,
)
