// Stands in for the ad SDK's services (Chartboost's, not served) that app.ads.ServiceFactory2's
// factories build; nothing calls their members, so most are named only.
package app.ads

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

object SdkDefaults { val instance: SdkDefaults get() = this }
object LifecycleImpl { val instance: LifecycleImpl get() = this }
/** The app's resources, one per process. */
object ServiceFactory { val instance: ServiceFactory get() = this }
object PermissionsImpl { val instance: PermissionsImpl get() = this }
object ScreenInfoImpl { val instance: ScreenInfoImpl get() = this }
class SdkInfoImpl
class HttpClientImpl
class ClockImpl
class LoggerImpl
class ConnectivityImpl
class NetworkImpl
class TimerImpl
class StateServiceImpl
class LocalBroadcastSession

/** Parses the urls that an ad template hands to the native bridge. */
class UrlParser

/** Names its threads [prefix] and a running number. */
class NamedThreadFactory(private val prefix: String) : ThreadFactory {
    private val count = AtomicInteger()

    override fun newThread(runnable: Runnable) = Thread(runnable, prefix + count.incrementAndGet())
}

// The tracked metric names by category; the app's enums hold four of them.
typealias ImpressionEventType = ImpressionEvent
typealias ClickEventType = ClickResult
typealias WebViewEventType = NavigationEvent
typealias NetworkEventType = NetworkErrorType

enum class CacheEventType(private val metric: String) : MetricEvent {
    ASSET_DOWNLOAD_ERROR("cache_asset_download_error");
    override fun getValue() = metric
}

enum class VideoEventType(private val metric: String) : MetricEvent {
    PLAYBACK_ERROR("video_playback_error");
    override fun getValue() = metric
}

enum class InitEventType(private val metric: String) : MetricEvent {
    INIT_FAILURE("init_failure");
    override fun getValue() = metric
}

enum class ErrorEventType(private val metric: String) : MetricEvent {
    UNCAUGHT_EXCEPTION("uncaught_exception");
    override fun getValue() = metric
}
