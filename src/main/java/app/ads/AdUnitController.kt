/*
 * An ad unit that passes its collaborators to BaseAdUnit under the default ad type and ignores
 * incoming messages.
 */
package app.ads

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicReference

/**
 * Only uiPoster and sdkConfig stay readable as properties; the other arguments go straight to
 * BaseAdUnit, with AdType.DEFAULT appended.
 */
class AdUnitController(
    adUnitLoader: AdUnitLoader,
    adUnitRenderer: AdErrorHandler,
    val uiPoster: UiPoster,
    val sdkConfig: AtomicReference<*>,
    backgroundExecutor: ScheduledExecutorService,
    adApiCallbackSender: AdApiCallbackSender,
    session: Session,
    base64Wrapper: Base64Wrapper,
    eventTracker: EventTracker,
) : BaseAdUnit(
    adUnitLoader,
    adUnitRenderer,
    sdkConfig,
    backgroundExecutor,
    adApiCallbackSender,
    session,
    base64Wrapper,
    eventTracker,
    AdType.DEFAULT,
) {
    // Intentionally does nothing for this ad unit.
    override fun onMessage(message: String) {}
}
