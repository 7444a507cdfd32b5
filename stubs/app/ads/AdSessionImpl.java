// Stands in for the open-measurement SDK's ad session: its configuration and context, its state
// (reached as internals, sessionInternals or publisher), the ad view it measures, and whether it has
// started, finished and sent its loaded event; register puts it in the session registry.
package app.ads;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.UUID;

import app.measurement.MeasurementContext;
import app.mixed.FilterRankingBinding;

public class AdSessionImpl {
    public final FilterRankingBinding configuration;
    public final MeasurementContext context;
    public final AdSessionInternals internals = new AdSessionInternals(UUID.randomUUID().toString());
    public final AdSessionInternals sessionInternals = internals;
    public final AdSessionInternals publisher = internals;
    public WeakReference<View> adViewRef = new WeakReference<>(null);
    public boolean started;
    public boolean isFinished;
    public boolean loadedEventSent;
    public Object adType;

    public AdSessionImpl(FilterRankingBinding configuration, MeasurementContext context) {
        this.configuration = configuration;
        this.context = context;
        if (context != null && context.webView != null) {
            internals.webViewRef = new WeakReference<>(context.webView);
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void register(Object adType) {
        this.adType = adType;
        SessionRegistry.instance.sessions.add(this);
    }

    /** Tells the measured web view that the session started; a second call does nothing. */
    public void start() {
        if (started) return;
        started = true;
        OmidScriptInjector.INSTANCE.injectCall(internals.getWebView(), "startSession", internals.id);
    }

    /** Ends the session and takes it out of the registry. */
    public void finish() {
        if (isFinished) return;
        isFinished = true;
        OmidScriptInjector.INSTANCE.injectCall(internals.getWebView(), "finishSession", internals.id);
        SessionRegistry.instance.sessions.remove(this);
        SessionRegistry.instance.trackedSessions.remove(this);
    }
}
