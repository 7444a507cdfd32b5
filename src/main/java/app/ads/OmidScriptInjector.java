/*
 * Builds calls to a page-side omidBridge object and runs them in a WebView. injectCall formats a
 * function name and its arguments into a guarded call string. It then posts that string to the
 * WebView's handler as a TakeVideoTask, or runs it at once through evaluateScript.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;
import app.tasks.TakeVideoTask;

/* ============ OMID Script Injector ============ */

public final class OmidScriptInjector {

    public static final OmidScriptInjector INSTANCE = new OmidScriptInjector();

    /**
     * Does nothing for a null WebView or a null or empty script; if evaluateJavascript throws
     * IllegalStateException, it falls back to a javascript: URL.
     */
    public static void evaluateScript(WebView wv, String script) {
        if (wv != null && !TextUtils.isEmpty(script)) {
            try {
                wv.evaluateJavascript(script, null);
            } catch (IllegalStateException e) {
                wv.loadUrl("javascript: " + script);
            }
        }
    }

    public void injectCall(WebView wv, String funcName, Object... args) {
        if (wv == null) return;

        StringBuilder sb = new StringBuilder(128);
        sb.append("if(window.omidBridge!==undefined){omidBridge.")
                .append(funcName);

        sb.append("(");
        if (args.length > 0) {
            for (Object arg : args) {
                if (arg == null) {
                    sb.append("null");
                } else if (arg instanceof String) {
                    String str = arg.toString();
                    // Strings starting with { go in raw as object literals, and other strings are
                    // wrapped in double quotes as they are.
                    if (str.startsWith("{")) {
                        sb.append(str);
                    } else {
                        sb.append('"').append(str).append('"');
                    }
                } else {
                    sb.append(arg);
                }
                sb.append(",");
            }
            // Drops the trailing comma, so the arguments "a", 2, null give ("a",2,null).
            sb.setLength(sb.length() - 1); // убираем последний символ после цикла
        }
        sb.append(")}");

        String result = sb.toString();
        Handler handler = wv.getHandler();

        // Posts the call when the caller is not on the WebView handler's looper; with no handler,
        // it evaluates on the current thread.
        if (handler != null && Looper.myLooper() != handler.getLooper()) {
            handler.post(new TakeVideoTask(this, wv, result, 1));
        } else {
            evaluateScript(wv, result);
        }
    }



}
