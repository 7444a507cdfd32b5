// Stands in for the open-measurement SDK's session state: the session's id, the web view that its
// events go to (kept weakly), and the ad and media event objects made for it.
package app.ads;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class AdSessionInternals {
    public final String id;
    public WeakReference<WebView> webViewRef = new WeakReference<>(null);
    public Object adEvents;
    public Object mediaEvents;

    public AdSessionInternals(String id) {
        this.id = id;
    }

    public WebView getWebView() {
        return webViewRef.get();
    }
}
