// Stands in for internals of the ad SDK merged into app.ads that its template loading, tracking
// and video caching use (sessions, the template state, the file cache, the open-measurement JSON and
// view helpers, the tracking request): called members only, written from what the callers do.
package app.ads

import android.app.UiModeManager
import android.content.Context
import android.util.Log
import android.view.View
import app.ads.error.AdErrorReason
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.RandomAccessFile

private const val TAG = "[ChartboostMonetization]"

/** An ad session: its controller and state, how far its template has loaded, whether it runs. */
class AdSession(@JvmField val controller: AdSessionController, @JvmField val sessionState: AdSessionState) {
    /** 0 not loading, 1 loading its template, 2 template ready. */
    @JvmField var loadState = 0
    @JvmField var isStarted = false
    @JvmField var isFinished = false

    /** The template's base url is set: the session is ready to show it. */
    fun onTemplateReady() {
        loadState = 2
    }
}

/** Tells whether the session's ad is on screen, and keeps the last error it was told. */
class AdSessionController {
    @JvmField var presenting = false
    @JvmField var lastError: AdErrorReason? = null

    fun isPresenting(): Boolean = presenting

    fun onError(reason: AdErrorReason?) {
        lastError = reason
        Log.e(TAG, "Ad session error: $reason")
    }
}

/** What a session shows: its template and the presenter showing it. */
class AdSessionState(@JvmField val template: TemplateState, @JvmField val presenter: AdPresenter)

class AdPresenter(@JvmField val viewController: AdViewController)

/** The shown ad's view controller; a load error while on screen closes it. */
class AdViewController {
    @JvmField var closed = false

    fun onLoadError() {
        closed = true
    }
}

/** A template's html and the cache it is served from, with the base url it is loaded under. */
class TemplateState(@JvmField val fileCache: FileCache, @JvmField val templateHtml: String?) {
    companion object {
        /** The four edges as the template reads them. */
        fun formatRect(top: Int, left: Int, right: Int, bottom: Int) =
            JSONObject().put("top", top).put("left", left).put("right", right).put("bottom", bottom).toString()
    }

    @JvmField var baseUrl: String? = null
    /** The web view has loaded the template's html; until then a load timeout closes the view. */
    @JvmField var contentLoaded = false
    @JvmField var adUnitId = ""
    @JvmField var placementId = ""
    @JvmField var placement = ""
    /** The ad shown, an [AdController] once its session starts. */
    @JvmField var adHolder = AdHolder(null)
    /** The events the template raised, oldest first. */
    @JvmField val events = ArrayList<AdEvent>()

    fun event(event: AdEvent) {
        events.add(event)
        Log.d(TAG, "Template event ${event.name}: ${event.adUnitId}/${event.placement}")
    }
}

/** The SDK's cache folders under one root; null when storage is unavailable. */
class FileCache(root: File?) {
    @JvmField val location = CacheDirectories(root)
    val directories: CacheDirectories get() = location
}

class CacheDirectories(@JvmField val directory: File?) {
    val videoDirectory: File? = directory?.let { File(it, "videos").apply { mkdirs() } }
}

/** A video to cache: its file name and the folder its partial download goes to. */
class VideoAsset(val fileName: String?, val tempDir: File?)

/** Downloads into temporary files that are renamed once complete. */
class TempFileDownloadHelper

/** An open cache file. */
class RandomAccessFileWrapper(val file: RandomAccessFile)

/** One ad request: its id and the ad unit config it loads, cleared when it fails. */
class AdCallback(val requestId: String?) {
    var configStore: ConfigStore? = null
}

/** An ad unit's config: its id, the session it belongs to and its media asset, if any. */
class ConfigStore(val id: String, val sessionId: String?, val assetUrl: String?) {
    val hasAssets: Boolean get() = !assetUrl.isNullOrEmpty()
}

enum class AdLoadResult { FINISH_SUCCESS }

enum class DownloadAction { RESOURCES_READY, READY_TO_SHOW, DOWNLOAD_FAILED }

/**
 * The ad unit loader's callback: keeps the last result it was told, its load flag, its tracker
 * and the remote config it provides.
 */
class ConfigProvider(private val config: java.util.concurrent.atomic.AtomicReference<Any?>) {
    val tracker = LoadTracker()
    val isLoading = java.util.concurrent.atomic.AtomicBoolean(false)
    var lastResult: Any? = null

    fun onFinished(request: AdCallback, result: AdLoadResult) {
        lastResult = result
        isLoading.set(false)
    }

    fun onFailure(request: AdCallback, reason: AdErrorReason) {
        lastResult = reason
        Log.e(TAG, "Request ${request.requestId} failed: $reason")
    }

    fun configRef(): java.util.concurrent.atomic.AtomicReference<Any?> = config

    fun provide(): Any? = config.get()
}

/** Counts the failed loads of each ad unit id, written to the log. */
class LoadTracker {
    val failures = HashMap<String, Int>()

    fun track(id: String, requestId: String?) {
        failures[id] = (failures[id] ?: 0) + 1
        Log.d(TAG, "Load of $id failed (request $requestId)")
    }
}

/** The remote config: its section of two values. */
class RemoteConfig(val section: ConfigSection)

class ConfigSection(val primaryValue: Any?, val secondaryValue: Any?)

class SectionSettings(val primary: Any?, val secondary: Any?)

/** The config module: where the config comes from, and its store made on first use. */
class AdConfigModule(val configSource: Any?, val configStore: Lazy<ConfigStore>)

/** The SDK's module of lazily made services. */
class SdkModule(
    val sectionSettings: Lazy<SectionSettings>,
    val adConfigHolder: Lazy<AdConfigHolder>,
    val adRegistry: Lazy<AdRegistry>,
    val adTracker: Lazy<AdTracker>,
)

/** The ads made, by ad unit id. */
class AdRegistry {
    val ads = HashMap<String, Any?>()
}

/** Writes ad events to the log; [parts] are the services that the SDK's provider builds it from. */
class AdTracker(vararg val parts: Any?) {
    fun track(event: String) = Log.d(TAG, event)
}

/** The open-measurement library's JSON helpers. */
object JsonHelper {
    @JvmStatic
    fun createRect(x: Int, y: Int, width: Int, height: Int): JSONObject =
        JSONObject().put("x", x).put("y", y).put("width", width).put("height", height)

    @JvmStatic
    fun put(json: JSONObject, key: String, value: Any?) {
        try {
            json.put(key, value)
        } catch (e: org.json.JSONException) {
            Log.e(TAG, "put ($key)", e)
        }
    }
}

/** The device services the open-measurement library reads, and its JSON list helper. */
object AppUtils {
    @JvmField
    var uiModeManager: UiModeManager? =
        AppContextHolder.context?.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager?

    @JvmStatic
    fun toObjectList(array: JSONArray): List<JSONObject> = (0 until array.length()).map { array.getJSONObject(it) }
}

/** Visits one view of the tree being measured. */
fun interface ViewVisitor {
    fun visit(view: View, dispatcher: Any?, json: JSONObject, isAnyRootViewSibling: Boolean)
}

/** Builds the body of a tracking request. */
class TrackingBodyBuilder

/** A tracking state the SDK hands on: written to its log. */
fun deliverState(state: Any?) {
    Log.d(TAG, "Tracking state: $state")
}

/** The SDK's log level to log-call branch table: debug 1, error 2, warning 3, info 4, verbose 5. */
object LogLevelMapping {
    @JvmField
    val branches = intArrayOf(1, 2, 3, 4, 5)
}

/** The SDK's version name cache, and a config holder built from its source and store. */
class AdConfigHolder(val configSource: Any?, val configStore: ConfigStore) {
    companion object {
        var versionName: String? = null
    }
}

/** A player's state messages, the newest last; a replacing message drops those still pending. */
class AdPlayer {
    val states = ArrayDeque<Pair<String?, Int>>()

    fun setState(state: String?, code: Int, replace: Boolean) {
        if (replace) states.clear()
        states.addLast(state to code)
    }
}
