// Stands in for the ad SDK's dependency container (Chartboost's, not served) as app.ads.ServiceProvider
// reads it, and for the services that the provider builds from it. A part behind a Lazy is made on
// first use, one behind a function on each call; each service keeps the parts it is built from.
// Listed in left-out.txt while OmSessionTracker and NativeBridge, whose types it names, are.
package app.ads

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineDispatcher
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicReference

class ServiceModule(
    @JvmField val sessionKey: DownloadOptions?,
    @JvmField val registry: ServiceRegistry,
    @JvmField val sdkConfig: Lazy<AtomicReference<*>>,
    @JvmField val appContext: AppContextParts,
    @JvmField val adCache: Lazy<AdCache>,
    @JvmField val openMeasurement: AdFetcher,
    @JvmField val eventTrackers: EventTrackers,
    @JvmField val adRenderer: Lazy<AdRenderer>,
    @JvmField val dispatcher: CoroutineDispatcher,
    @JvmField val unusedHelper: Lazy<Any>,
    @JvmField val omTracker: Lazy<Any>,
    @JvmField val definitions: Definitions,
    @JvmField val netParser: Lazy<UrlParser>,
    @JvmField val adConfig: Lazy<Any>,
    @JvmField val adBidHandler: Lazy<Any>,
)

/** The SDK's shared services. */
class ServiceRegistry(
    @JvmField val scheduler: () -> ScheduledExecutorService,
    @JvmField val networkState: () -> Any,
    @JvmField val timeoutPolicy: () -> Any,
    @JvmField val config: () -> AtomicReference<*>,
    @JvmField val sessionStore: () -> SessionStore,
    @JvmField val configHolder: () -> Any,
    @JvmField val reference: () -> Any,
    @JvmField val downloader: Lazy<Downloader>,
    @JvmField val adPool: Lazy<TimeSource>,
    @JvmField val timerFactory: Lazy<Any>,
    @JvmField val identity: Lazy<Any>,
    @JvmField val bidHandler: Lazy<Any>,
    @JvmField val session: Lazy<Session>,
    @JvmField val adListener: Lazy<Any>,
    @JvmField val adMetrics: Lazy<Any>,
)

/** The app's context and what comes from it. */
class AppContextParts(
    @JvmField val context: Context,
    @JvmField val base64: Lazy<Any>,
    @JvmField val uiPoster: () -> UiPoster,
    @JvmField val preferences: () -> SharedPreferences,
)

class EventTrackers(@JvmField val eventTracker: () -> EventTracker)

class Definitions(@JvmField val definitionFactory: Any)

class AdLoadingService(
    val sessionKey: DownloadOptions?, val scheduler: ScheduledExecutorService, val sdkConfig: AtomicReference<*>,
    val networkState: Any, val base64: Base64Wrapper, val adCache: AdCache, val openMeasurementManager: OpenMeasurementManager,
    val eventTracker: EventTracker, val timeoutPolicy: Any,
)

class AdRequestFactory(val networkState: Any, val config: AtomicReference<*>, val eventTracker: EventTracker)

class EventLogger(val eventTracker: EventTracker)

class AdCache(val base64: Any)

class AdLoader(val sessionKey: DownloadOptions?, val downloader: Downloader, val adCache: AdCache, val eventTracker: EventTracker)

class AdSessionStore(
    val context: Context, val identity: Any, val configHolder: Any, val reference: Any, val preferences: SharedPreferences,
    val adPool: TimeSource, val bidHandler: Any, val session: Session, val adListener: Any,
    val dispatcher: CoroutineDispatcher, val adMetrics: Any,
)

class PositionedItem(val eventTracker: EventTracker)

class AdRenderer(val adConfig: Any)

class AdUnitRouter(
    val context: Context, val uiPoster: UiPoster, val scheduler: ScheduledExecutorService, val adBidHandler: Any,
    val sessionStore: SessionStore, val dispatcher: CoroutineDispatcher, val networkState: Any, val omTracker: Any,
    val eventTracker: EventTracker,
)
