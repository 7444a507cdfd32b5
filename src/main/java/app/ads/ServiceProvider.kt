/*
 * Builds one service object on demand, choosing which one by a fixed case index and wiring it from
 * a ServiceModule. The module's properties are read only when invoke runs, not at construction, so
 * the module must be populated before the first call. Most branches construct a new object on each
 * call; case 6 instead returns the value already held by the module's open measurement section.
 */
package app.ads

import app.util.Base64Adapter

/**
 * Any caseIndex outside 0 to 11, negatives included, falls through to the AdUnitRouter branch.
 */
class ServiceProvider(
    val module: ServiceModule,
    val caseIndex: Int,
) : Function0<Any> {
    /**
     * The result is typed Any, so callers must cast it; for example, caseIndex 3 gives an
     * EventLogger around the module's event tracker.
     */
    override fun invoke(): Any = when (caseIndex) {
        // The raw base64 value is wrapped in a Base64Adapter before it is passed in.
        0 -> AdLoadingService(
            module.sessionKey,
            module.registry.scheduler(),
            module.sdkConfig.value,
            module.registry.networkState(),
            Base64Adapter(module.appContext.base64.value),
            module.adCache.value,
            module.openMeasurement.openMeasurementManager.value,
            module.eventTrackers.eventTracker(),
            module.registry.timeoutPolicy(),
        )
        1 -> AdRequestFactory(
            module.registry.networkState(),
            module.registry.config(),
            module.eventTrackers.eventTracker(),
        )
        2 -> VideoDownloaderConfig(
            module.registry.downloader.value,
            module.registry.adPool.value,
            module.registry.sessionStore(),
            module.sessionKey,
        )
        3 -> EventLogger(module.eventTrackers.eventTracker())
        4 -> AdTracker(
            module.registry.scheduler(),
            module.registry.downloader.value,
            module.adRenderer.value,
            module.registry.timerFactory.value,
            module.sessionKey,
            module.registry.networkState(),
            module.registry.config(),
            module.dispatcher,
            module.openMeasurement.openMeasurementManager.value,
            module.unusedHelper.value,
            module.omTracker.value,
            module.definitions.definitionFactory,
            module.eventTrackers.eventTracker(),
            module.registry.timeoutPolicy(),
        )
        5 -> NativeBridge(
            module.appContext.uiPoster(),
            module.netParser.value,
        )
        // Nothing is constructed here, so repeated calls return whatever the module currently
        // holds.
        6 -> module.openMeasurement.omSessionTracker.value
        // This builds a separate AdCache; cases 0 and 8 receive the module's own adCache value
        // instead of this one.
        7 -> AdCache(module.appContext.base64.value)
        8 -> AdLoader(
            module.sessionKey,
            module.registry.downloader.value,
            module.adCache.value,
            module.eventTrackers.eventTracker(),
        )
        9 -> AdSessionStore(
            module.appContext.context,
            module.registry.identity.value,
            module.registry.configHolder(),
            module.registry.reference(),
            module.appContext.preferences(),
            module.registry.adPool.value,
            module.registry.bidHandler.value,
            module.registry.session.value,
            module.registry.adListener.value,
            module.dispatcher,
            module.registry.adMetrics.value,
        )
        10 -> PositionedItem(module.eventTrackers.eventTracker())
        11 -> AdRenderer(module.adConfig.value)
        else -> AdUnitRouter(
            module.appContext.context,
            module.appContext.uiPoster(),
            module.registry.scheduler(),
            module.adBidHandler.value,
            module.registry.sessionStore(),
            module.dispatcher,
            module.registry.networkState(),
            module.omTracker.value,
            module.eventTrackers.eventTracker(),
        )
    }
}
