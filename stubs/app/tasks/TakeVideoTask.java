// Stands in for the ad SDK's runnable that app.ads.OmidScriptInjector posts to a web view's thread
// (kind 1): it evaluates the bridge call's script there.
package app.tasks;

import android.webkit.WebView;

import app.ads.OmidScriptInjector;

public final class TakeVideoTask implements Runnable {
    private final OmidScriptInjector injector;
    private final WebView webView;
    private final String script;
    private final int kind;

    public TakeVideoTask(OmidScriptInjector injector, WebView webView, String script, int kind) {
        this.injector = injector;
        this.webView = webView;
        this.script = script;
        this.kind = kind;
    }

    @Override
    public void run() {
        OmidScriptInjector.evaluateScript(webView, script);
    }
}
