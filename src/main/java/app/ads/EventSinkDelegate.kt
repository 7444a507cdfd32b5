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
     * SessionTransformer is a Java interface, whose methods Kotlin can't override as extension
     * functions, so each takes its value as a parameter and calls the delegate's implementation.
     */
    override fun transformEvent(value: SessionEvent): SessionEvent = delegate.transformEvent(value)
    override fun createMapping(uniquenessHandler: AdRequestHandler): AdRequestHandler = delegate.createMapping(uniquenessHandler)
    override fun track(type: String, location: String) = delegate.track(type, location)
    override fun convertSession(sessionValue: SessionEvent): SessionEvent = delegate.convertSession(sessionValue)
    override fun wrapSessionHandle(session: TrackingConfig): TrackingConfig = delegate.wrapSessionHandle(session)
    override fun normalizeSession(value: SessionEvent): SessionEvent = delegate.normalizeSession(value)
    override fun record(event: SessionEvent) = delegate.record(event)
}
