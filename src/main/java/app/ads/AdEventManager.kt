/*
 * Offers a factory for AdUnitController as a singleton object that implements a nine-argument
 * function type, so callers build a controller by invoking the object directly.
 */
package app.ads

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicReference

/**
 * Creates an [AdUnitController] from its dependencies.
 */
object AdEventManager : (
    AdUnitLoader,
    AdErrorHandler,
    UiPoster,
    AtomicReference<ConfigResponse>,
    ScheduledExecutorService,
    AdApiCallbackSender,
    Session,
    Base64Wrapper,
    EventTracker,
) -> AdUnitController {

    /**
     * Each call creates a new controller and passes the arguments through in the same order; the
     * AtomicReference stays the same object, so later updates reach the controller.
     */
    override fun invoke(
        adUnitLoader: AdUnitLoader,
        adErrorHandler: AdErrorHandler,
        uiPoster: UiPoster,
        mediationAdapterInfo: AtomicReference<ConfigResponse>,
        backgroundExecutor: ScheduledExecutorService,
        adApiCallbackSender: AdApiCallbackSender,
        session: Session,
        base64Wrapper: Base64Wrapper,
        eventTracker: EventTracker,
    ): AdUnitController = AdUnitController(
        adUnitLoader,
        adErrorHandler,
        uiPoster,
        mediationAdapterInfo,
        backgroundExecutor,
        adApiCallbackSender,
        session,
        base64Wrapper,
        eventTracker,
    )
}
