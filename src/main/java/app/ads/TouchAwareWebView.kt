/*
 * Whenever a client is set, installs a touch listener that routes events to that client's touch
 * handler, or to null for other clients.
 */
package app.ads

import android.content.Context
import android.webkit.WebViewClient

class TouchAwareWebView(context: Context) : BaseWebView(context) {

    override fun setWebViewClient(client: WebViewClient) {
        super.setWebViewClient(client)

        val handler = (client as? TemplateWebViewClient)?.touchHandler

        setOnTouchListener(TouchRouter(handler, 0))
    }
}
