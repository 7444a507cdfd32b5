/*
 * Shows an HTML ad through a BaseWebViewAd built with the default WebView factory, and on
 * construction attaches its WebView container and notifies the callback.
 */
package app.ads

import android.content.Context

internal class HtmlAdView(
    context: Context?,
    html: String,
    callback: HtmlAdCallback,
    impressionInterface: AdContainer,
    baseUrl: String?,
    nativeBridgeCommand: NativeBridge,
    eventTracker: EventTracker,
) : BaseWebViewAd(
    context,
    html,
    callback,
    impressionInterface,
    baseUrl,
    nativeBridgeCommand,
    eventTracker,
    WebViewFactory.DEFAULT
) {

    init {
        this.addView(webViewContainer)
        // The timestamp is set before onCreated runs, so the callback can already read it.
        callback.state.createdAtMillis = System.currentTimeMillis()
        callback.onCreated()
    }
}
