/*
 * Builds an ad unit by handing its dependencies to BaseAdUnit, adding no behavior of its own
 * besides exposing uiPoster.
 */
package app.ads

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicReference

/**
 * Every argument except uiPoster goes straight to BaseAdUnit, whose last parameter is always fixed
 * to Flag.ApiLevel.
 */
class AdUnitController2(
    adUnitLoader: AdUnitLoader,
    adUnitRenderer: AdErrorHandler,
    val uiPoster: UiPoster,
    sdkConfig: AtomicReference<*>,
    backgroundExecutorService: ScheduledExecutorService,
    adApiCallbackSender: AdApiCallbackSender,
    session: Session,
    base64Wrapper: Base64Wrapper,
    eventTracker: EventTracker
) : BaseAdUnit(
    adUnitLoader,
    adUnitRenderer,
    sdkConfig,
    backgroundExecutorService,
    adApiCallbackSender,
    session,
    base64Wrapper,
    eventTracker,
    Flag.ApiLevel
)
