// Stands in for the open-measurement SDK (com.iab.omid, not served) and the ad SDK's wrapper around
// it (Chartboost's, not served), as app.ads.OmSessionTracker and OpenMeasurementSessionBuilder call
// them: the manager, the session factory and tracker, the ad and media events, the resources and
// enums; events go to the measured web view's bridge through OmidScriptInjector.
package app.ads

import android.content.Context
import android.view.View
import events.VideoEventsConfig
import java.net.URL
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONObject

/** The open-measurement part of the SDK configuration. */
class OmSettings(
    val isEnabled: Boolean = false,
    val omVendorEnabled: Boolean = false,
    val domains: List<VerificationResource> = emptyList(),
)

class OmConfig(val omSettings: OmSettings?)

/** Activates measurement when the configuration in force enables it. */
class OpenMeasurementManager(val sdkConfig: AtomicReference<OmConfig?> = AtomicReference(null)) {
    fun isOmEnabled(): Boolean = sdkConfig.get()?.omSettings?.isEnabled ?: false

    fun initialize() {
        if (isOmEnabled() && !AppContextHolder.isActivated) {
            AppContextHolder.isActivated = true
            AdUtils.logDebug("OM SDK activated", null)
        }
    }

    fun omPartner(): OmidScriptInjector = OmidScriptInjector.INSTANCE

    companion object {
        fun appContext(): Context = AppContextHolder.applicationContext()
    }
}

/** Builds a session's configuration, context and media events through OpenMeasurementSessionBuilder. */
class AdSessionFactory {
    fun buildVideoConfig(mediaType: Int) = OpenMeasurementSessionBuilder.buildVideoConfig(mediaType)

    /** The OM script is the app's raw resource; an HTML ad is measured in the first ad web view given. */
    fun createAdSessionContext(
        context: Context,
        partner: OmidScriptInjector,
        nativeViews: List<View>,
        omVendorUrl: Boolean,
        domainsJsonString: List<VerificationResource>,
        mediaType: Int,
        adType: AdFormat,
    ) = OpenMeasurementSessionBuilder.createAdSessionContext(
        partner, RawResourceReader(context.resources).readRawText(), emptyList(), omVendorUrl,
        domainsJsonString, mediaType, nativeViews.filterIsInstance<AdWebView>().firstOrNull(),
    )

    fun createMediaEvents(mediaType: Int, session: AdSessionImpl) =
        OpenMeasurementSessionBuilder.createMediaEvents(mediaType, session)
}

/** A session with its ad events and, for native video, its media events. */
class AdSessionHolder {
    var adSession: AdSessionImpl? = null
    var adEvents: AdEventsWrapper? = null
    var mediaEvents: AdEventsWrapper? = null
}

/** One session being tracked: which media events were sent, and whether measurement is on. */
class OmTracker(val sessionHolder: AdSessionHolder, val isOmEnabled: Boolean) {
    var completeSent = false
    var firstQuartileSent = false
    var midpointSent = false
    var thirdQuartileSent = false

    fun release() {
        sessionHolder.adSession?.finish()
        sessionHolder.adSession = null
    }

    /** The media events to send [message] through; null when measurement is off. */
    fun mediaEvents(message: String): AdEventsWrapper? {
        if (!isOmEnabled) {
            AdUtils.logError("OMSDK $message OM is disabled by the cb config!", null)
            return null
        }
        AdUtils.logDebug(message, null)
        return sessionHolder.mediaEvents
    }
}

/** Sends a started session's ad and media events to its web view. */
class AdEventsWrapper(val adSession: AdSessionImpl) {
    fun loaded(config: VideoEventsConfig) {
        AdUtils.checkSessionStarted(adSession)
        check(!adSession.loadedEventSent) { "Loaded event can only be sent once" }
        val properties = JSONObject().put("skippable", config.skippable).put("skipOffset", config.skipOffsetMs)
        OmidScriptInjector.INSTANCE.injectCall(
            adSession.publisher.webView, "publishLoadedEvent", properties.toString(), adSession.publisher.sessionId,
        )
        adSession.loadedEventSent = true
    }

    fun start(duration: Float, volume: Float) {
        AdUtils.checkSessionStarted(adSession)
        adSession.publisher.publishMediaEvent("start", JSONObject().put("duration", duration).put("mediaPlayerVolume", volume))
    }

    fun volumeChange(volume: Float) {
        AdUtils.checkSessionStarted(adSession)
        adSession.publisher.publishMediaEvent("volumeChange", JSONObject().put("mediaPlayerVolume", volume))
    }
}

/** A verification script as the configuration lists it. */
class VerificationResource(@JvmField val url: String, @JvmField val vendorKey: String, @JvmField val parameters: String)

class VerificationScriptResource(val vendorKey: String, val url: URL, val parameters: String)

enum class CreativeType { DEFINED_BY_JAVASCRIPT, HTML_DISPLAY, NATIVE_DISPLAY, VIDEO, AUDIO }

enum class PlayerState {
    MINIMIZED, COLLAPSED, NORMAL, EXPANDED, FULLSCREEN;

    override fun toString() = name.lowercase()
}

enum class Quartile { FIRST, MIDPOINT, THIRD }

/** The web view an HTML ad is measured in. */
open class AdWebView(context: Context) : BaseWebView(context)
