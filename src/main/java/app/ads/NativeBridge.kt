/*
 * Answers calls from template JavaScript by event name. Query events read the container's
 * presenter state on the calling thread and return JSON or an empty string. Command events post
 * their work through uiPost and return a fixed success string at once, so that string never
 * reflects what the posted work did. Most posted work goes to the optional listener or to
 * AdInstrumentation helpers along with the raw args. Container and listener are mutable and read
 * only when used, so they must be set before the calls that depend on them; while they are null,
 * queries answer "" and listener calls are skipped.
 */
package app.ads

import app.mixed.ComponentHolder
import org.json.JSONException
import org.json.JSONObject

class NativeBridge(
    val uiPost: UiPoster,
    val urlParser: UrlParser
) {
    /**
     * Receiver for most posted commands; it is read when each posted block runs, not when
     * handleNativeCall is called, so a listener replaced in between gets the call.
     */
    var listener: AdFallbackHandler? = null
    var scale: Float = 0f
    /**
     * Source of templateParams and templateState for query events through presenter.state; if it
     * or any link in that chain is null, the query answers an empty string.
     */
    var container: AdErrorHandler? = null

    /**
     * Returns "Function name not recognized." for unknown names, an empty string or JSON text for
     * queries, and "Native function successfully called." for every other known event, including
     * events the when below ignores.
     */
    fun handleNativeCall(args: JSONObject?, functionName: String): String {
        val foundEvent  = NativeEvent.byName[functionName]

        if (foundEvent == null) {
            AdUtils.logWarning("Native event unknown: $functionName")
            return "Function name not recognized."
        }
        val name = foundEvent.eventName
        AdUtils.logDebug("TEMPLATE EVENT: $name", null)
        when (foundEvent) {
            NativeEvent.BridgeVersion -> {
                AdUtils.logDebug("JavaScript to native $name callback triggered.", null)
                val template = container?.presenter?.state?.templateParams
                if (template != null) {
                    val stats = AdUtils.buildJsonObject()
                    // Each pair entry becomes a slash-joined string, e.g. primary 320 and
                    // secondary 50 give "320/50".
                    val provided = template.pairEntries.map { it.key to "${it.value.primary}/${it.value.secondary}" }
                    // Entries from pairEntries override extraEntries with the same key.
                    val flattened    = template.extraEntries + provided
                    for ((k,v) in flattened) {
                        // An entry that JSONObject.put rejects is logged and skipped, and the loop
                        // still writes the remaining entries.
                        try {
                            stats.put(k, v)
                        }catch (ex:JSONException){
                            AdUtils.logError("put ($k)$ex",null)
                        }
                    }
                    return stats.toString()
                } else {
                    return ""
                }
            }

            NativeEvent.GetMaxSize -> {
                AdUtils.logDebug("JavaScript to native $name callback triggered.", null)
                val maxSize = container?.presenter?.state?.templateState

                return if (maxSize != null) {
                    val width = maxSize.maxWidth
                    val height= maxSize.maxHeight
                    // Reports the maximum size, while GetScreenSize below reads width and height
                    // from the same state object.
                    val jsonObjectBuilderKt = AdUtils.buildJsonObject(
                        ComponentHolder(11, "width", width),
                        ComponentHolder(11, "height", height),
                    )
                    jsonObjectBuilderKt.toString()
                } else {
                    ""
                }
            }

            NativeEvent.GetScreenSize -> {
                AdUtils.logDebug("JavaScript to native $name callback triggered.", null)
                val maxSize = container?.presenter?.state?.templateState

                return if (maxSize != null) {
                    val width = maxSize.width
                    val height= maxSize.height
                    val jsonObjectBuilderKt = AdUtils.buildJsonObject(
                        ComponentHolder(11, "width", width),
                        ComponentHolder(11, "height", height),
                    )
                    jsonObjectBuilderKt.toString()
                } else {
                    ""
                }
            }

            NativeEvent.GetSafeArea -> {
                AdUtils.logDebug("JavaScript to native $name callback triggered.", null)
                val component  = container?.presenter?.state?.templateState

                return if (component != null) {
                    // update runs before the margins are read, so they are taken from the state as
                    // it stands after that call.
                    component.update()
                    val top    = component.marginTop
                    val left   = component.marginLeft
                    val right  = component.marginRight
                    val bottom = component.marginBottom
                    // Argument order is top, left, right, bottom, the same order GetScreenPadding
                    // uses below.
                    TemplateState.formatRect(top, left, right, bottom)
                } else {
                    ""
                }
            }

            NativeEvent.GetScreenPadding -> {
                AdUtils.logDebug("JavaScript to native $name callback triggered.", null)
                val component = container?.presenter?.state?.templateState

                return if (component != null) {
                    component.update()
                    val top    = component.paddingTop
                    val left   = component.paddingLeft
                    val right  = component.paddingRight
                    val bottom = component.paddingBottom
                    TemplateState.formatRect(top, left, right, bottom)
                } else {
                    ""
                }
            }

            NativeEvent.GetOrientationProperties -> {
                AdUtils.logDebug("JavaScript to native $name callback triggered.", null)
                val mixedCom = container?.presenter?.state?.templateState

                return if (mixedCom != null) {
                    val allowOrientationChange  = mixedCom.allowOrientationChange
                    val forceOrientation        = mixedCom.forceOrientation
                    val holder1 = ComponentHolder(11, "allowOrientationChange", allowOrientationChange)
                    // forceOrientation maps -1 to none, 0 to landscape and 1 to portrait; any
                    // other value, e.g. 2, is reported as "error" and does not throw.
                    val holder2 = ComponentHolder(11, "forceOrientation",
                                                when (forceOrientation) {
                                                    -1 -> "none"
                                                    0 -> "landscape"
                                                    1 -> "portrait"
                                                    else -> {
                                                        "error"
                                                    }
                                                }
                                            )
                    val jsonObjectBuilderKt     = AdUtils.buildJsonObject(holder1, holder2)

                    jsonObjectBuilderKt.toString()
                } else {
                    ""
                }
            }

            // From here on each event's work is posted and runs later, so a failure inside a block
            // cannot change the string this method returns.
            NativeEvent.OpenURL -> uiPost.post {
                // Several events pass the raw, possibly null, args straight to an
                // AdInstrumentation helper, which is left to read them.
                AdInstrumentation.discardBidMapping(this, args)
            }
            NativeEvent.InitComplete -> uiPost.post {
                AdUtils.logDebug("JavaScript to native OnComplete callback triggered.", null)

                listener?.initComplete()
            }
            NativeEvent.SetOnCompleteListener -> uiPost.post {
                AdUtils.logDebug("JavaScript to native SetOnCompleteListener callback triggered.", null)

                listener?.setOnComplete()
            }
            NativeEvent.OnClick ->uiPost.post {
                AdUtils.logDebug("JavaScript to native OnClick callback triggered.", null)
                listener?.onClick()
            }
            NativeEvent.SendSimpleEvent ->uiPost.post {
                AdUtils.logDebug("JavaScript to native SendSimpleEvent callback triggered.", null)
                listener?.sendSimpleEvent()
            }
            NativeEvent.GetConnectionType ->  uiPost.post {
                listener?.onConnectionTypeRequested()
            }
            // Only logs; this event makes no listener call.
            NativeEvent.CloseGracefully ->  uiPost.post {
                AdUtils.logDebug("JavaScript to native CloseGracefully callback triggered.", null)
            }
            NativeEvent.SetCloseButtonVisible ->   uiPost.post {
                AdInstrumentation.startRenderTracking(this, args)
            }

            NativeEvent.SetCloseIcon ->  uiPost.post {
                AdInstrumentation.instrumentBidRequest(this, args)
            }

            NativeEvent.OrientationStateChanged ->  uiPost.post {
                AdUtils.logDebug("JavaScript to native OnOrientationStateChanged", null)
                listener?.orientationStateChanged()
            }
            NativeEvent.OpenSmallWebsite ->  uiPost.post {
                AdInstrumentation.prepareDispatchFor(this, args)
            }
            NativeEvent.ButtonClicked ->  uiPost.post {
                AdInstrumentation.convertBidError(this, args)
            }
            NativeEvent.ShowLogDebug ->  uiPost.post {
                AdInstrumentation.trackRequestSetup(this, args)
            }
            NativeEvent.ShowWarningLog->  uiPost.post {
                AdInstrumentation.convertBidRealtime(this, args)
            }
            NativeEvent.ShowErrorLog ->  uiPost.post {
                AdInstrumentation.dispatchBidError(this, args)
            }

            NativeEvent.SetLayout -> uiPost.post {
                AdUtils.logDebug("JavaScript to native callback triggered: Set Layout", null)

                // SetLayout stops at the first failure, checked in order: null args, a missing or
                // non-object "layout" key, then a parse error; each is logged, and the listener is
                // called only after all three checks pass.
                if (args == null) {
                    AdUtils.logError("Set Layout null object argument", null)
                    return@post
                }

                val layoutRaw = try {
                    args.getJSONObject("layout")
                } catch (ex: JSONException) {
                    AdUtils.logError("Set Layout Missing JSON Layout Argument", ex)
                    return@post
                }

                val adLayoutBuilder: AdLayoutBuilder?
                try {
                    adLayoutBuilder = JsonLabelDeserializer.parseAdLayoutBuilder(layoutRaw)
                } catch (ex: JSONException) {
                    AdUtils.logError("Exception while parsing adLayoutBuilderWeb from javascript to native", ex)
                    return@post
                }

                // The parsed builder may be null and is passed on as it is.
                listener?.setLayout(adLayoutBuilder)
            }

            NativeEvent.MediaStarted -> uiPost.post {
                listener?.onMediaStarted()
            }
            NativeEvent.MediaPaused -> uiPost.post {
                listener?.onMediaPaused()
            }
            NativeEvent.MediaResumed -> uiPost.post {
                listener?.onMediaResumed()
            }
            NativeEvent.MediaCompleted -> uiPost.post {
                listener?.onMediaCompleted()
            }
            NativeEvent.MediaReplayed -> uiPost.post {
                listener?.onMediaReplayed()
            }
            NativeEvent.MediaMuted -> uiPost.post {
                listener?.onMediaMuted()
            }
            NativeEvent.MediaUnmuted -> uiPost.post {
                listener?.onMediaUnmuted()
            }
            // Duration and progress forward the whole args object, possibly null, for the listener
            // to read.
            NativeEvent.SetMediaDuration -> uiPost.post {
                listener?.onMediaDuration(args)
            }
            NativeEvent.SetMediaProgress -> uiPost.post {
                listener?.onMediaProgress(args)
            }
            NativeEvent.AppForeground -> uiPost.post {
                listener?.onAppForeground()
            }
            NativeEvent.AppBackground -> uiPost.post {
                listener?.onAppBackground()
            }
            NativeEvent.RewardEarned -> uiPost.post {
                listener?.onRewardEarned()
            }

            else -> {}
        }

        return "Native function successfully called."
    }

    /**
     * A null args becomes a placeholder message, while args without a string "message" make
     * getString throw, which lands in the catch. In both paths the error log is written only while
     * container is set, and logging is the only effect.
     */
    fun onJsWarning(args: JSONObject?) {
        AdUtils.logDebug("Javascript warning occurred", null)
        try {
            val warnMessage: String = args?.getString("message")?:"Missing message argument"
            AdUtils.logDebug("JS->Native Warning message: $warnMessage", null)
            if (container != null ){
                AdUtils.logError("WebView warning occurred closing the webview $warnMessage", null)
                return
            }
        } catch (ex: Exception) {
            if (container != null ){
                AdUtils.logError("WebView warning occurred closing the webview Warning message is empty", null)
            }
        }
    }

    companion object {
        /**
         * JvmStatic lets Java callers use this as a static method, and Throws declares the
         * JSONException that getString can raise; a null args gives an empty message, which is
         * still logged after the tag.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun GetStringValue(args: JSONObject?, tag: String): String {
            val message: String = args?.getString("message") ?: "" // getString throws if "message" is absent
            AdUtils.logDebug(tag + message, null)
            return message
        }
    }
}
