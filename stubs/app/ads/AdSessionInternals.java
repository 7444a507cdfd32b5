// Stands in for the open-measurement SDK's session state: the session's id, the web view that its
// events go to (kept weakly), and the ad and media event objects made for it.
package app.ads;

import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

public class AdSessionInternals {
    public final String id;
    public WeakReference<WebView> webViewRef = new WeakReference<>(null);
    public AdEventsWrapper adEvents;
    public AdEventsWrapper mediaEvents;

    public AdSessionInternals(String id) {
        this.id = id;
    }

    public WebView getWebView() {
        return webViewRef.get();
    }

    public String getSessionId() {
        return id;
    }

    /** Sends a media event of [type], with its data if any, to the web view's measurement bridge. */
    public void publishMediaEvent(String type, JSONObject data) {
        OmidScriptInjector.INSTANCE.injectCall(getWebView(), "publishMediaEvent", type, data == null ? null : data.toString(), id);
    }
}
