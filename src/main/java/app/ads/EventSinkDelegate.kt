package app.ads

/**
 * Forwards every SessionTransformer member to the tracker taken from the dependency container.
 */
object EventSinkDelegate : SessionTransformer {

    /**
     * Resolved once, on first access to this object.
     */
    val delegate = DependencyContainer.components.trackingComponent().eventTracker()

    /**
     * with(delegate) makes the delegate the innermost receiver, so the extension call resolves to
     * its implementation and does not recurse into this one.
     */
    override fun SessionEvent.transformEvent(): SessionEvent = with(delegate) { transformEvent() }
    override fun AdRequestHandler.createMapping(): AdRequestHandler = with(delegate) { createMapping() }
    override fun track(type: String, location: String) = delegate.track(type, location)
    override fun SessionEvent.convertSession(): SessionEvent = with(delegate) { convertSession() }
    override fun TrackingConfig.wrapSessionHandle(): TrackingConfig = with(delegate) { wrapSessionHandle() }
    override fun SessionEvent.normalizeSession(): SessionEvent = with(delegate) { normalizeSession() }
    override fun record(event: SessionEvent) = delegate.record(event)
}
