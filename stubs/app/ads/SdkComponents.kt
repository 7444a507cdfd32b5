// Stands in for the ad SDK's dependency-injection components and the services they wire together
// (app.navigation.FragmentLambda cases 5 to 11 are its factory lambdas): each service keeps what it
// is built from, as the factories hand it over.
package app.ads

import android.content.Context
import android.content.SharedPreferences
import prefs.PreferencesStorage
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicReference

/** Gives a component's service of one kind. */
fun interface ComponentServices {
    fun service(kind: Int): Any?
}

/** A service of [kind] from [component], for a lazy value. */
class TrackerLambda(private val component: TrackerComponent, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = component.service(kind)
}

/** A service of [kind] from the provider that [source] gives. */
class LazyLambda(private val source: Lazy<*>, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = (source.value as ComponentServices).service(kind)
}

interface ExecutorComponent {
    val executorLazy: Lazy<*>
}

/** The SDK's core services; the lazy ones are made on first use. */
interface CoreComponent {
    val sessionLazy: Lazy<*>
    val identityLazy: Lazy<*>
    val timeSourceLazy: Lazy<*>
    val privacyLazy: Lazy<*>
    val mediationLazy: Lazy<*>
    fun fileStore(): FileStore
    fun networkService(): NetworkService
    fun deviceState(): DeviceState
    fun sdkConfig(): AtomicReference<*>
    fun requestBodyBuilder(): RequestBodyBuilder
}

interface InitComponent {
    val sdkInitializerLazy: Lazy<*>
}

interface PersistenceComponent {
    val storeLazy: Lazy<*>
    val endpointLazy: Lazy<*>
    val cacheLazy: Lazy<*>
    val nameLazy: Lazy<*>
}

interface ReachabilityComponent {
    val monitorLazy: Lazy<*>
}

typealias SessionState = Session
typealias IdentityProvider = Identity

interface FileStore
interface NetworkService
interface DeviceState
interface MediationStore
interface EndpointConfig
interface CacheConfig
interface ConnectivityMonitor
interface NetworkMonitor
interface AdDisplayConfig

/** An ad unit's context: the configuration it was loaded with. */
class AdUnitContext(val config: Any?)

/** Schedules the SDK's network requests on [executor]. */
class RequestScheduler(
    val executor: ScheduledExecutorService,
    val fileStore: FileStore,
    val networkService: NetworkService,
    val deviceState: DeviceState,
    val sdkConfig: AtomicReference<*>,
    val session: SessionState,
    val eventTracker: EventTracker,
)

/** Builds the body of the SDK's requests from the device, session and privacy state. */
class RequestBodyBuilder(
    val context: Context,
    val identity: IdentityProvider,
    val deviceState: DeviceState,
    val sdkConfig: AtomicReference<*>,
    val preferences: SharedPreferences,
    val session: SessionState,
    val timeSource: TimeSource,
    val privacy: PrivacyStore,
    val trackingStore: TrackingStore,
    val extra: Any?,
    val mediation: MediationStore,
)

/** Tracks connectivity changes for the SDK's requests. */
class ConnectionTracker(
    val context: Context,
    val connectivity: ConnectivityMonitor,
    val identity: IdentityProvider,
    val sdkConfig: AtomicReference<*>,
    val networkMonitor: NetworkMonitor,
)

/** The services that the factories bundle, in the order they are handed over. */
class ServiceBundle(vararg val services: Lazy<*>)

/** A service that does nothing. */
class NoOpService

/** Writes tracked values to [storage]. */
class PrefsTracker(val storage: PreferencesStorage, val eventTracker: EventTracker)

/** Reads stored values from [storage]. */
class PrefsReader(val storage: PreferencesStorage)

/** Handles the tracking store's events, by [kind]. */
class DefaultHandler(val kind: Int)

/** Keeps tracking data through its tracker and readers; [handler] is set after it is made. */
class TrackingStore(
    val tracker: PrefsTracker,
    val reader: PrefsReader,
    val service: NoOpService,
    val secondReader: PrefsReader,
    val endpoint: EndpointConfig,
    val cache: CacheConfig,
) {
    var handler: DefaultHandler? = null
}
