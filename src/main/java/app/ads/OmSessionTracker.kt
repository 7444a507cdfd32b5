/*
 * Drives one OpenMeasurement ad session for a native ad through its lifecycle. startAndLoadSession
 * builds the session from the manager's settings, wraps it in an OmTracker stored in session,
 * starts it, and signals the load. The notify methods then forward video playback events through
 * that tracker. Each notify method reads session fresh, logs and returns when it is null, and
 * catches and logs any exception, so callers never see failures. notifyVideoStarted must run
 * before each playback's quartile calls, because it clears the once-only quartile flags those
 * calls set.
 */
package app.ads

import android.view.View
import events.VideoEventsConfig
import org.json.JSONObject
import tracking.ViewObserverHolder

/**
 * Tracks a single OpenMeasurement session with its native ad views.
 */
class OmSessionTracker(
    private val openMeasurementManager: OpenMeasurementManager,
    private val openMeasurementSessionBuilder: AdSessionFactory
) {

    /**
     * Current tracker. It is replaced on each startAndLoadSession call and stays null when
     * creation fails; in that case every notify call only writes a debug log.
     */
    var session: OmTracker? = null
    /**
     * The only write to this in this class is releaseObserver setting it to null.
     */
    var observerHolder: ViewObserverHolder? = null

    /**
     * impressionDuration chooses how the load is signalled. A positive value takes the skippable
     * video path, while null, zero or a negative value takes the direct publish path. Failures
     * while building the session are caught and leave session null.
     */
    fun startAndLoadSession(mediaType: Int, resolvedAdTypeEnum: AdFormat, impressionDuration: Int?, nativeViews: List<View>) {
        // Runs before anything below reads omPartner or sdkConfig from the manager.
        openMeasurementManager.initialize()

        // Ensure no stale session remains before creating a new one.
        session?.release()
        // The old tracker is released and cleared before building. If creation below throws,
        // session therefore stays null rather than still pointing at a released tracker.
        session = null

        // Build the new session details using the captured context/manager.
        val appContext = OpenMeasurementManager.appContext()
        val omPartner = openMeasurementManager.omPartner()
        val settings = openMeasurementManager.sdkConfig.get()?.omSettings
        // A missing config or settings object turns vendor use off and leaves the domain list
        // empty, rather than failing.
        val omVendorUrl = settings?.omVendorEnabled ?: false
        val domainsJson = openMeasurementManager.sdkConfig.get()?.omSettings?.domains ?: emptyList()
        val mediaType = mediaType
        val adTypeEnum = resolvedAdTypeEnum
        val nativeViews = nativeViews

        // Any exception from building the config, context, session or media events lands in the
        // catch below and yields a null holder.
        val holder: AdSessionHolder? = try {
            val adSessionConfig = openMeasurementSessionBuilder.buildVideoConfig(mediaType)
            val adSessionContext = openMeasurementSessionBuilder.createAdSessionContext(
                context = appContext,
                partner = omPartner,
                nativeViews = nativeViews,
                omVendorUrl = omVendorUrl,
                domainsJsonString = domainsJson,
                mediaType = mediaType,
                adType = adTypeEnum
            )

            // ===== AdSession creation and wiring =====
            val adSession = run {
                // These checks throw inside the try. An inactive SDK, or a null config or context,
                // aborts creation, and the failure is only logged.
                check(AppContextHolder.instance.isActivated) { "Method called before OM SDK activation" }
                AdUtils.requireNotNull(adSessionConfig, "AdSessionConfiguration is null")
                AdUtils.requireNotNull(adSessionContext, "AdSessionContext is null")
                AdSessionImpl(adSessionConfig, adSessionContext).apply {
                    register(adTypeEnum)
                    // A session accepts only one AdEvents attachment, so a second attachment fails
                    // here.
                    check(publisher.adEvents == null) { "AdEvents already exists for AdSession" }
                    AdUtils.checkSessionNotFinished(this)
                    val eventsWrapper = AdEventsWrapper(this)
                    // The holder below reads adEvents back from the publisher, so this assignment
                    // must come first.
                    publisher.adEvents = eventsWrapper
                }
            }

            // ===== MediaEvents creation =====
            val videoEvents = openMeasurementSessionBuilder.createMediaEvents(
                mediaType,
                session = adSession
            )

            // ===== Holder creation =====
            AdSessionHolder().apply {
                this.adSession = adSession
                adEvents = adSession.publisher.adEvents
                mediaEvents = videoEvents
            }
        } catch (error: Exception) {
            // No rethrow happens here. The null holder makes the code below skip both start and
            // load.
            AdUtils.logError("OMSDK create session exception", error)
            null
        }

        // Bind the tracker that will receive lifecycle signals from here on.
        if (holder != null) {
            // The OM enabled flag is captured once here, and the start and load steps below read
            // this captured value.
            session = OmTracker(holder, openMeasurementManager.isOmEnabled())
        }
        val tracker = this.session
        // Reached only when creation failed. Neither start nor load is attempted.
        if (tracker == null) {
            AdUtils.logDebug("startAndLoadSession missing tracker", null)
        } else {

            val awesomeSession = tracker.sessionHolder
            val omAdEnabled = tracker.isOmEnabled

            // === STEP 1: Start OpenMeasurement ad session ===
            if (!omAdEnabled) {
                AdUtils.logError("OMSDK start session OM is disabled by the cb config!", null)
            } else try {
                val adSesiion = awesomeSession.adSession
                if (adSesiion != null) {
                    adSesiion.start()
                    AdUtils.logDebug("Omid session started successfully! Version: 1.5.3-Chartboost", null)
                } else {
                    AdUtils.logDebug("Omid start session is null!", null)
                }
            } catch (e: Exception) {
                AdUtils.logError("Error", e)
            }

            // === STEP 2: Signal ad load event ===
            if (!omAdEnabled) {
                AdUtils.logError("OMSDK signal load OM is disabled by the cb config!", null)
            } else try {
                val loadEvent = awesomeSession.adEvents
                if (loadEvent != null) {

                    // Example: impressionDuration 5 gives the skippable path with skipOffsetMs 5f.
                    // A value of null or 0 goes to the else branch, which publishes the loaded
                    // event directly.
                    val isVideoEvent = (impressionDuration?.let { it > 0 } ?: false)
                    if (isVideoEvent) {
                        val videoEventConfig = if (isVideoEvent)
                            VideoEventsConfig(
                                skippable = true,
                                skipOffsetMs = impressionDuration?.toFloat() ?: 0f
                            )
                        else
                            VideoEventsConfig(
                                skippable = false,
                                skipOffsetMs = null
                            )
                        loadEvent.loaded(videoEventConfig)
                    } else {
                        // This path skips loaded() and publishes the loaded event itself, through
                        // the session publisher's web view.
                        val adEvents = loadEvent.adSession
                        AdUtils.checkSessionStarted(adEvents)
                        // Rejects a second loaded event on the same session. The throw is caught
                        // below and only logged.
                        if (adEvents.loadedEventSent) {
                            throw IllegalStateException("Loaded event can only be sent once")
                        }
                        // The injected call gets a null first argument, followed by the
                        // publisher's session id.
                        val argsVal = arrayOf<Any?>(null, adEvents.publisher.sessionId)
                        OmidScriptInjector.INSTANCE.injectCall(adEvents.publisher.getWebView(), "publishLoadedEvent", *argsVal)
                        adEvents.loadedEventSent = true
                    }
                    AdUtils.logDebug("Signal om ad event loaded!", null)
                } else {
                    AdUtils.logDebug("Omid load event is null!", null)
                }
            } catch (e: Exception) {
                AdUtils.logError("Error", e)
            }
        }
    }

    /**
     * Publishes the resume tag. When the tracker returns no media events wrapper, nothing is
     * published and nothing is logged.
     */
    fun notifyVideoResumed() {
        val tracker = this.session
        if (tracker == null) {
            AdUtils.logDebug("onImpressionNotifyVideoResumed missing om tracker", null)
        } else {
            try {
                val resume = "signalMediaResume"
                val mediaWrapper = tracker.mediaEvents(
                    message = resume
                )
                if (mediaWrapper != null) {
                    val eventTag: String
                    eventTag = "resume"
                    val impl = mediaWrapper.adSession
                    // Checked before publishing. Any throw from this check is caught below, and
                    // the event is dropped.
                    AdUtils.checkSessionStarted(session = impl)
                    impl.publisher.publishMediaEvent(eventTag, null)
                }
            } catch (e: Exception) {
                AdUtils.logError("Error", e)
            }
        }
    }

    /**
     * Same flow as notifyVideoResumed, but publishes the pause tag.
     */
    fun notifyVideoPaused() {
        val tracker = this.session
        if (tracker == null) {
            AdUtils.logDebug("onImpressionNotifyVideoPaused missing om tracker", null)
        } else {
            try {
                val pause = "signalMediaPause"
                val mediaWrapper = tracker.mediaEvents(
                    message = pause
                )
                if (mediaWrapper != null) {
                    val eventTag: String
                    eventTag = "pause"
                    val impl = mediaWrapper.adSession
                    AdUtils.checkSessionStarted(session = impl)
                    impl.publisher.publishMediaEvent(eventTag, null)
                }
            } catch (e: Exception) {
                AdUtils.logError("Error", e)
            }
        }
    }

    /**
     * Publishes the complete tag and then records it on the tracker.
     */
    fun notifyVideoComplete() {
        val tracker = this.session
        if (tracker == null) {
            AdUtils.logDebug("onImpressionNotifyVideoComplete missing om tracker", null)
        } else {
            try {
                val complete = "signalMediaComplete"
                val mediaWrapper = tracker.mediaEvents(
                    message = complete
                )
                if (mediaWrapper != null) {
                    val eventTag: String
                    eventTag = "complete"
                    val impl = mediaWrapper.adSession
                    AdUtils.checkSessionStarted(session = impl)
                    impl.publisher.publishMediaEvent(eventTag, null)
                }
                // Set even when no wrapper was returned. It is not set when the check or the
                // publish throws.
                tracker.completeSent = true
            } catch (e: Exception) {
                AdUtils.logError("Error", e)
            }
        }
    }

    /**
     * true publishes bufferStart and false publishes bufferFinish. Each branch catches its own
     * failures.
     */
    fun notifyVideoBuffer(isBufferStart: Boolean) {
        val tracker = this.session
        if (tracker == null) {
            AdUtils.logDebug("onImpressionNotifyVideoBuffer missing om tracker", null)
        } else {
            val isStart = isBufferStart
            // Only one of the two tags is sent per call.
            if (isStart) {
                try {
                    val bufferStart = "signalMediaBufferStart"
                    val mediaWrapper = tracker.mediaEvents(
                        message = bufferStart
                    )
                    if (mediaWrapper != null) {
                        val eventTag: String
                        eventTag = "bufferStart"
                        val impl = mediaWrapper.adSession
                        AdUtils.checkSessionStarted(session = impl)
                        impl.publisher.publishMediaEvent(eventTag, null)
                    }
                } catch (e: Exception) {
                    AdUtils.logError("Error", e)
                }
            } else try {
                val bufferFinish = "signalMediaBufferFinish"
                val mediaWrapper = tracker.mediaEvents(
                    message = bufferFinish
                )
                if (mediaWrapper != null) {
                    val eventTag: String
                    eventTag = "bufferFinish"
                    val impl = mediaWrapper.adSession
                    AdUtils.checkSessionStarted(session = impl)
                    impl.publisher.publishMediaEvent(eventTag, null)
                }
            } catch (e: Exception) {
                AdUtils.logError("Error", e)
            }
        }
    }

    /**
     * Publishes playerStateChange with a payload. The message given to mediaEvents embeds the
     * state's name.
     */
    fun notifyStateChanged(playerState: PlayerState) {
        val tracker = this.session
        if (tracker == null) {
            AdUtils.logDebug("onImpressionNotifyStateChanged missing om tracker", null)
        } else {
            try {
                val stateChange = "signalMediaStateChange"
                val omState = playerState
                val mediaWrapper = tracker.mediaEvents(
                    message = "$stateChange state: ${omState.name}"
                )
                if (mediaWrapper != null) {
                    val impl = mediaWrapper.adSession
                    AdUtils.checkSessionStarted(session = impl)
                    // The payload is a JSON object whose state key carries the PlayerState passed
                    // in.
                    val data = JSONObject()
                    JsonHelper.put(data, "state", omState)
                    val eventTag: String
                    eventTag = "playerStateChange"
                    impl.publisher.publishMediaEvent(eventTag, data)
                }
            } catch (e: Exception) {
                AdUtils.logError("Error", e)
            }
        }
    }

    /**
     * Each listed quartile is published at most once per playback, and other Quartile values fall
     * through and are ignored.
     */
    fun notifyVideoProgress(quartile: Quartile) {
        val tracker = this.session
        if (tracker == null) {
            AdUtils.logDebug("onImpressionNotifyVideoProgress missing om tracker", null)
        } else {
            val omQuartile = quartile
            when (omQuartile) {
                Quartile.FIRST -> {
                    try {
                        // Already sent for this playback, so the call is a no-op until
                        // notifyVideoStarted clears the flag.
                        if (!tracker.firstQuartileSent) {
                            AdUtils.logDebug("Signal media first quartile", null)
                            val mediaWrapper = tracker.mediaEvents(
                                message = "signalMediaFirstQuartile"
                            )
                            if (mediaWrapper != null) {
                                val eventTag: String
                                eventTag = "firstQuartile"
                                val impl = mediaWrapper.adSession
                                AdUtils.checkSessionStarted(session = impl)
                                impl.publisher.publishMediaEvent(eventTag, null)
                            }
                            // Set even when no wrapper was returned, so a later call for the same
                            // quartile is skipped. A throw before this line leaves the flag unset,
                            // so a later call can publish again.
                            tracker.firstQuartileSent = true
                        }
                    } catch (e: Exception) {
                        AdUtils.logError("Error", e)
                    }
                }

                Quartile.MIDPOINT -> {
                    try {
                        // Same once-only rule as the first quartile, using midpointSent.
                        if (!tracker.midpointSent) {
                            AdUtils.logDebug("Signal media midpoint", null)
                            val mediaWrapper = tracker.mediaEvents(
                                message = "signalMediaMidpoint"
                            )
                            if (mediaWrapper != null) {
                                val eventTag: String
                                eventTag = "midpoint"
                                val impl = mediaWrapper.adSession
                                AdUtils.checkSessionStarted(session = impl)
                                impl.publisher.publishMediaEvent(eventTag, null)
                            }
                            tracker.midpointSent = true
                        }
                    } catch (e: Exception) {
                        AdUtils.logError("Error", e)
                    }
                }

                Quartile.THIRD -> {
                    try {
                        // Same once-only rule as the first quartile, using thirdQuartileSent.
                        if (!tracker.thirdQuartileSent) {
                            AdUtils.logDebug("Signal media third quartile", null)
                            val mediaWrapper = tracker.mediaEvents(
                                message = "signalMediaThirdQuartile"
                            )
                            if (mediaWrapper != null) {
                                val eventTag: String
                                eventTag = "thirdQuartile"
                                val impl = mediaWrapper.adSession
                                AdUtils.checkSessionStarted(session = impl)
                                impl.publisher.publishMediaEvent(eventTag, null)
                            }
                            tracker.thirdQuartileSent = true
                        }
                    } catch (e: Exception) {
                        AdUtils.logError("Error", e)
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Marks the start of a playback. Duration and volume go to the wrapper's start call.
     */
    fun notifyVideoStarted(impressionDuration: Float, volumeLevel: Float) {
        val tracker = this.session
        if (tracker == null) {
            AdUtils.logDebug("onImpressionNotifyVideoStarted missing om tracker", null)
        } else {
            // The flags are cleared before the try, so a new playback can report quartiles again
            // even if starting the media events fails.
            tracker.firstQuartileSent = false
            tracker.midpointSent = false
            tracker.thirdQuartileSent = false
            try {
                val mediaWrapper = tracker.mediaEvents(
                    message = "signalMediaStart duration: ${impressionDuration} and volume $volumeLevel"
                )
                // A null wrapper skips the start call without an error.
                mediaWrapper?.start(impressionDuration, volumeLevel)
            } catch (e: Exception) {
                AdUtils.logError("Error", e)
            }
        }
    }

    /**
     * Forwards the new volume level to the wrapper.
     */
    fun notifyVolumeChanged(volumeLevel: Float) {
        val tracker = this.session
        if (tracker == null) {
            AdUtils.logDebug("onImpressionNotifyVolumeChanged missing om tracker", null)
        } else {
            try {
                val mediaWrapper = tracker.mediaEvents(
                    message = "signalMediaVolumeChange volume: ${volumeLevel}"
                )
                // A null wrapper skips the volume change without an error.
                mediaWrapper?.volumeChange(volumeLevel)
            } catch (e: Exception) {
                AdUtils.logError("Error", e)
            }
        }
    }

    /** Cancels the pending job and detaches the pre-draw listener from the view tree observer. */
    fun releaseObserver() {
        val holder = this.observerHolder
        if (holder != null) {
            // The pending job is cancelled with no cause and dropped first.
            holder.job?.cancel(null)
            holder.job = null
            val observer = holder.observerRef.get()
            // Removal is skipped when the weak reference is already cleared or the observer is no
            // longer alive. Android's view tree observer throws on calls made after it dies.
            if (observer != null && observer.isAlive) {
                observer.removeOnPreDrawListener(holder.preDrawListener)
            }
            // Clears the reference and the callback, so the holder keeps neither alive.
            holder.observerRef.clear()
            holder.callback = null
        }
        // Cleared even when there was no holder, so a second call does nothing.
        this.observerHolder = null
    }
}
