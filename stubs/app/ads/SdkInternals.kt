// Stands in for internals of the ad SDK merged into app.ads (its models, components, video player
// and image loading) that the recovered sources name but the project does not hold: called members
// only, written from what the callers do.
package app.ads

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.webkit.WebView
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import java.io.File

/** One bid of a seat in a bid response. */
class BidModel

/** The info icon shown on an ad; the default has no image. */
class InfoIconModel

/** A script that an ad's template loads. */
class ScriptModel

/** Starts the SDK. */
interface SdkInitializer {
    /** The start listeners, told once when the start ends. */
    val listeners: MutableList<java.util.concurrent.atomic.AtomicReference<com.google.ads.mediation.chartboost.d_2?>>
    var isInitializing: Boolean
    var isInitialized: Boolean
    var isFirstSession: Boolean
    val session: SessionCounter
    val privacy: PrivacyStore

    /** Readies the SDK's components before the start. */
    fun prepare()

    /** Starts the SDK with the publisher's app id and signature. */
    fun initialize(appId: String, appSignature: String)

    /** Tells every listener that the start ended, with [error] when it failed. */
    fun notifyListeners(error: app.aderrors.InitError?)

    /** Ends a start that found the SDK already initialized. */
    fun completeInitialization()
}

/** Counts the app's sessions. */
interface SessionCounter {
    val count: Int
}

/** The data-use consents that the publisher set, by standard name. */
interface PrivacyStore {
    fun getConsent(standard: String): Any?
}

/** Makes the bidder token. */
interface TokenGenerator

/** The device and app identifiers. */
interface Identity {
    val context: Context
    /** The loaded identifiers, null until [loadIdentity]. */
    val identityData: Any?
    /** The started identity, made on first use. */
    val identityRef: Lazy<java.util.concurrent.atomic.AtomicReference<Any?>>

    fun loadIdentity()

    fun startIdentity(context: Context)
}

/** The SDK's session, one per process. */
object Session

/** Receives the callbacks of the ad's JavaScript bridge. */
class BridgeCallbackHandler

/** Keeps the content filters that ad requests carry. */
class ContentFilterStore

/** The Android parts the SDK's services are built from. */
interface AndroidComponent {
    val context: Context

    fun sharedPreferences(): SharedPreferences

    /** The connectivity monitor, made on first use. */
    val connectivityLazy: Lazy<*>
}

/** The tracking parts the SDK's services are built from. */
interface TrackerComponent : ComponentServices {
    fun eventTracker(): EventTracker
}

/** Handles ad responses with the Android and tracking parts it was built from. */
class AdResponseHandler(val androidComponent: AndroidComponent, val trackerComponent: TrackerComponent)

/** Downloads video assets. */
interface Downloader

/** Gives the current time. */
interface TimeSource

/** Limits of a video download. */
class DownloadOptions

/** Told when a stored session changes. */
interface SessionCallback

/** One stored session. */
class SessionEntry

/** Sends a named event with its JSON body to an ad's web view. */
fun interface AdEventSender {
    fun sendEvent(name: String, body: String, webView: WebView?, location: String, adTypeName: String)
}

/** Holds the web view an ad is shown in. */
class WebViewHolder(val webView: WebView?)

/** The ad whose video plays; keeps the last progress reported to it, in seconds. */
open class AdImpression(val location: String, val adTypeName: String) {
    var videoDuration = 0L
    var eventSender: AdEventSender? = null
    var webViewHolder: WebViewHolder? = null
    var reportedDuration = 0f
    var reportedPosition = 0f

    open fun onVideoProgress(duration: Float, position: Float) {
        reportedDuration = duration
        reportedPosition = position
    }
}

/** Reads the playback position of a video. */
fun interface VideoProgress {
    fun currentPositionMs(): Long
}

/** A video file being cached. */
class CachedVideo(val file: File?)

/**
 * The caching video player: the cached file, its length and the played position in bytes, and the
 * share of the file that must be buffered ahead ([volume]) before the polling job stops.
 */
class VideoPlayer(
    val lazyHolder: Lazy<CachedVideo?>,
    val duration: Long,
    val volume: Float,
    val dispatcher: CoroutineDispatcher = Dispatchers.Main,
) {
    var position = 0L
    var playbackJob: Job? = null

    /** Stops polling the cache. */
    fun reset() {
        playbackJob?.cancel()
        playbackJob = null
    }
}

/** Decodes an image file off the main thread. */
class ImageFetcher(val dispatcher: CoroutineDispatcher = Dispatchers.IO) {
    fun fetch(path: String): Bitmap? = BitmapFactory.decodeFile(path)
}

/** A cached image asset. */
class ImageAsset(val path: String)

/** An image asset with the fetcher that loads it. */
class ImageBinding(val fetcher: ImageFetcher, val asset: ImageAsset)

/** The ad web view's client; its gesture detector sees every touch on the view. */
class WebViewClientHandler(val gestureDetector: android.view.GestureDetector?)

/** The SDK's base web view that ads are shown in. */
open class BaseWebView(context: Context) : WebView(context)

/** The web view client of an ad template; its touch handler gets the view's touches. */
open class TemplateWebViewClient(val touchHandler: WebViewClientHandler?) : android.webkit.WebViewClient()

/** Runs work on the main thread. */
class UiPoster(private val handler: android.os.Handler = android.os.Handler(android.os.Looper.getMainLooper())) {
    fun post(block: () -> Unit) {
        handler.post(block)
    }
}

/** Loads the ads of an ad unit. */
interface AdUnitLoader {
    /** Requests an ad for [location]; [bannerData] gives a banner's view and size, null for other ads. */
    fun requestAd(location: String, adUnit: BaseAdUnit, extra: String?, bannerData: AdBannerData?)
}

/** The view a banner is shown in, and its size in pixels. */
class AdBannerData(val view: android.view.ViewGroup, val width: Int, val height: Int)

/** Sends the ad API's callbacks to the publisher. */
interface AdApiCallbackSender

/** Encodes and decodes the Base64 payloads of ad responses. */
interface Base64Wrapper

/** Tracks the SDK's events; [instance], the SDK-wide one, sends them to the session tracker attached at start. */
interface EventTracker {
    fun attach(tracker: SessionEventTracker)

    companion object {
        @JvmField
        val instance: EventTracker = object : EventTracker {
            @Volatile
            var attached: SessionEventTracker? = null

            override fun attach(tracker: SessionEventTracker) {
                attached = tracker
            }
        }
    }
}

/** The kinds of ad unit. */
enum class AdType { DEFAULT }

/** Flags that an ad unit is built with. */
enum class Flag { ApiLevel }

/**
 * An ad unit: loads, renders and reports its ads with the parts it is built from; [kind] is its
 * [AdType] or [Flag].
 */
open class BaseAdUnit(
    val adUnitLoader: AdUnitLoader,
    val adErrorHandler: AdErrorHandler,
    val sdkConfigReference: java.util.concurrent.atomic.AtomicReference<*>,
    val backgroundExecutor: java.util.concurrent.ScheduledExecutorService,
    val adApiCallbackSender: AdApiCallbackSender,
    val session: Session,
    val base64Wrapper: Base64Wrapper,
    val eventTracker: EventTracker,
    val kind: Any,
) {
    /** A message from the ad's web view; the base unit logs it. */
    open fun onMessage(message: String) {
        android.util.Log.d("BaseAdUnit", message)
    }
}

/** The SDK configuration that the server answered. */
class ConfigResponse

/** When an ad view was made. */
class AdViewState {
    var createdAtMillis = 0L
}

/** Told when an HTML ad view is made. */
interface HtmlAdCallback {
    val state: AdViewState

    fun onCreated()
}

/** Holds an ad's view and reports its failures. */
interface AdContainer {
    /** Tells the request's callback that its ad failed for this reason. */
    fun reportError(callback: AdCallback, reason: app.ads.error.AdErrorReason)
}

/** Makes the web views that ads are shown in. */
fun interface WebViewFactory {
    fun create(context: Context): WebView

    companion object {
        val DEFAULT = WebViewFactory { BaseWebView(it) }
    }
}

/**
 * An ad shown in a web view: loads [html] against [baseUrl] into a web view made by [factory],
 * held in [webViewContainer], which the subclass adds to itself. [nativeBridge] receives the
 * page's calls.
 */
open class BaseWebViewAd(
    context: Context?,
    html: String,
    val callback: HtmlAdCallback,
    val adContainer: AdContainer,
    baseUrl: String?,
    val nativeBridge: Any,
    val eventTracker: EventTracker,
    factory: WebViewFactory,
) : android.widget.RelativeLayout(requireNotNull(context)) {
    val webView: WebView = factory.create(context!!).apply {
        loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", null)
    }
    val webViewContainer = android.widget.FrameLayout(context!!).apply { addView(webView) }
}

/**
 * The context the SDK was started with, kept weakly with the application context behind it, and
 * whether open measurement has been activated.
 */
object AppContextHolder {
    var contextRef: java.lang.ref.WeakReference<Context>? = null
    var context: Context? = null
    var isActivated = false

    val instance: AppContextHolder get() = this

    fun currentContext(): Context =
        contextRef?.get() ?: context ?: throw IllegalStateException("The ad SDK has not been started")

    fun applicationContext(): Context = currentContext().applicationContext
}

/** A request to load an ad's data: the url it reads or opens. */
interface LoadRequest {
    val url: String
}

/** The SDK configuration in force; [baseUrl] resolves the relative urls of click-throughs. */
class SdkConfig(val baseUrl: String = "https://live.chartboost.com/")

/** The SDK's container: its components' config module keeps the configuration in force. */
class SdkContainer {
    val components = Components()

    class Components {
        private val configModule = ConfigModule()

        fun configModule(): ConfigModule = configModule
    }

    /** Holds the default configuration until the server's answer replaces it. */
    class ConfigModule {
        val config = kotlinx.coroutines.flow.MutableStateFlow<Any?>(SdkConfig())
    }

    companion object {
        val instance = SdkContainer()
    }
}
