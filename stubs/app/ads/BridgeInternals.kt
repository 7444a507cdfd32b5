// Stands in for the ad SDK's template renderer parts (Chartboost's, not served) that
// app.ads.NativeBridge and VideoCommand call: the renderer and its session, presenter, screen
// metrics and video layout, the template's events and its listener. Template calls are logged and
// handed on; nothing is sent anywhere.
package app.ads

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.Player
import org.json.JSONException
import org.json.JSONObject

/** Renders an ad unit's template and reports its errors; keeps the player states the template was told. */
open class AdErrorHandler {
    var presenter: BridgePresenter? = null
    var session: RendererSession? = null
    var playerState = 0
    val notifiedStates = ArrayList<Int>()
    var closed = false
    val closer = AdCloser { closed = true; session = null }

    fun setState(value: Int) {
        playerState = value
    }

    fun notifyState(value: Int) {
        notifiedStates += value
        AdUtils.logDebug("Template told player state $value", null)
    }
}

fun interface AdCloser {
    fun close()
}

class BridgePresenter(var state: PresenterState?)

class PresenterState(var templateParams: TemplateParams?, var templateState: ScreenMetrics?)

/** What the template is told of the SDK: plain entries and versions as primary/secondary pairs. */
class TemplateParams(val extraEntries: Map<String, String>, val pairEntries: Map<String, VersionPair>)

class VersionPair(val primary: Int, val secondary: Int)

/** The sizes, safe-area margins and paddings of the view a template is shown in. */
class ScreenMetrics(private val view: View) {
    val maxWidth get() = view.width
    val maxHeight get() = view.height
    val width get() = view.resources.displayMetrics.widthPixels
    val height get() = view.resources.displayMetrics.heightPixels
    var marginTop = 0
    var marginLeft = 0
    var marginRight = 0
    var marginBottom = 0
    var paddingTop = 0
    var paddingLeft = 0
    var paddingRight = 0
    var paddingBottom = 0
    var allowOrientationChange = true
    /** -1 none, 0 landscape, 1 portrait. */
    var forceOrientation = -1

    /** Reads the system bars' and cutout's insets and the view's padding again. */
    fun update() {
        val insets = ViewCompat.getRootWindowInsets(view)
            ?.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
        marginTop = insets?.top ?: 0
        marginLeft = insets?.left ?: 0
        marginRight = insets?.right ?: 0
        marginBottom = insets?.bottom ?: 0
        paddingTop = view.paddingTop
        paddingLeft = view.paddingLeft
        paddingRight = view.paddingRight
        paddingBottom = view.paddingBottom
    }
}

/** A shown ad's tracking session: status 3 is ready to show, 4 started; fired events are kept. */
class RendererSession(val sessionInfo: SessionInfo, val state: RendererState) {
    var status = 0
    val firedEvents = ArrayList<String>()

    private fun fire(event: String) {
        firedEvents += event
        AdUtils.logDebug("Tracking event $event", null)
    }

    fun fireImpression() = fire("impression")
    fun fireVideoEvent() = fire("video")
    fun fireCompleteEvent() = fire("complete")

    fun startSession() {
        status = 4
    }
}

class SessionInfo(val id: String?) {
    fun isInvalid() = id.isNullOrEmpty()
}

class RendererState(var layout: AdLayout) {
    val counters = EventCounters()
}

class EventCounters {
    var rewardedCount = 0
    var completedCount = 0
}

/** An ad's layout; events dispatched to it are kept. */
open class AdLayout {
    var volume = 1f
    val events = ArrayList<Int>()

    open fun dispatchEvent(event: Int) {
        events += event
    }
}

/** A video ad's layout: its player and the controls' timer and volume. */
class VideoAdLayout(val controls: VideoControls, var player: VideoPlayerControl?) : AdLayout() {
    fun play() {
        player?.play()
        controls.timerRunning = true
    }

    fun close() {
        player?.pause()
        controls.pauseTimer()
        player = null
    }
}

class VideoControls {
    var timerRunning = false
    var currentVolume = 1f

    fun pauseTimer() {
        timerRunning = false
    }

    fun setVolume(value: Float) {
        currentVolume = value
    }
}

/** Plays, pauses and mutes a Media3 player. */
class VideoPlayerControl(private val player: Player) {
    fun play() = player.play()
    fun pause() = player.pause()
    fun mute() {
        player.volume = 0f
    }
    fun unmute() {
        player.volume = 1f
    }
}

/** The template's calls to native code, by the name that its JavaScript calls. */
enum class NativeEvent {
    BridgeVersion, GetMaxSize, GetScreenSize, GetSafeArea, GetScreenPadding, GetOrientationProperties,
    OpenURL, InitComplete, SetOnCompleteListener, OnClick, SendSimpleEvent, GetConnectionType,
    CloseGracefully, SetCloseButtonVisible, SetCloseIcon, OrientationStateChanged, OpenSmallWebsite,
    ButtonClicked, ShowLogDebug, ShowWarningLog, ShowErrorLog, SetLayout, MediaStarted, MediaPaused,
    MediaResumed, MediaCompleted, MediaReplayed, MediaMuted, MediaUnmuted, SetMediaDuration,
    SetMediaProgress, AppForeground, AppBackground, RewardEarned;

    val eventName = name.replaceFirstChar { it.lowercase() }

    companion object {
        val byName = entries.associateBy { it.eventName }
    }
}

/** Told of the template's events on the main thread. */
interface AdFallbackHandler {
    fun initComplete()
    fun setOnComplete()
    fun onClick()
    fun sendSimpleEvent()
    fun onConnectionTypeRequested()
    fun orientationStateChanged()
    fun setLayout(layout: AdLayoutBuilder?)
    fun openUrl(url: String?)
    fun openSmallWebsite(url: String?)
    fun setCloseButtonVisible(visible: Boolean)
    fun setCloseIcon(args: JSONObject?)
    fun onButtonClicked(args: JSONObject?)
    fun onMediaStarted()
    fun onMediaPaused()
    fun onMediaResumed()
    fun onMediaCompleted()
    fun onMediaReplayed()
    fun onMediaMuted()
    fun onMediaUnmuted()
    fun onMediaDuration(args: JSONObject?)
    fun onMediaProgress(args: JSONObject?)
    fun onAppForeground()
    fun onAppBackground()
    fun onRewardEarned()
    fun onHideCustomView()
}

/** The template's posted calls that carry arguments, read and handed to the bridge's listener. */
object AdInstrumentation {
    fun discardBidMapping(bridge: NativeBridge, args: JSONObject?) = bridge.listener?.openUrl(args?.optString("url"))

    fun prepareDispatchFor(bridge: NativeBridge, args: JSONObject?) =
        bridge.listener?.openSmallWebsite(args?.optString("url"))

    fun startRenderTracking(bridge: NativeBridge, args: JSONObject?) =
        bridge.listener?.setCloseButtonVisible(args?.optBoolean("visible", true) ?: true)

    fun instrumentBidRequest(bridge: NativeBridge, args: JSONObject?) = bridge.listener?.setCloseIcon(args)

    fun convertBidError(bridge: NativeBridge, args: JSONObject?) = bridge.listener?.onButtonClicked(args)

    fun trackRequestSetup(bridge: NativeBridge, args: JSONObject?) {
        try {
            NativeBridge.GetStringValue(args, "JS->Native Debug message: ")
        } catch (e: JSONException) {
            AdUtils.logError("Debug message is empty", e)
        }
    }

    fun convertBidRealtime(bridge: NativeBridge, args: JSONObject?) = bridge.onJsWarning(args)

    fun dispatchBidError(bridge: NativeBridge, args: JSONObject?) {
        try {
            AdUtils.logError(NativeBridge.GetStringValue(args, "JS->Native Error message: "), null)
        } catch (e: JSONException) {
            AdUtils.logError("Error message is empty", e)
        }
    }
}

/** The position and size that the template asks its view to take. */
class AdLayoutBuilder(val x: Int, val y: Int, val width: Int, val height: Int)

object JsonLabelDeserializer {
    /** Throws JSONException when a value is missing or not a number. */
    fun parseAdLayoutBuilder(layout: JSONObject) =
        AdLayoutBuilder(layout.getInt("x"), layout.getInt("y"), layout.getInt("width"), layout.getInt("height"))
}
