// Stands in for the open-measurement SDK's ad session: its configuration and context, its state
// (reached as internals, sessionInternals or publisher), the ad view it measures, and whether it has
// started; register puts it in the session registry.
package app.ads;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.UUID;

public class AdSessionImpl {
    public final Object configuration;
    public final Object context;
    public final AdSessionInternals internals = new AdSessionInternals(UUID.randomUUID().toString());
    public final AdSessionInternals sessionInternals = internals;
    public final AdSessionInternals publisher = internals;
    public WeakReference<View> adViewRef = new WeakReference<>(null);
    public boolean started;
    public Object adType;

    public AdSessionImpl(Object configuration, Object context) {
        this.configuration = configuration;
        this.context = context;
    }

    public void register(Object adType) {
        this.adType = adType;
        SessionRegistry.instance.sessions.add(this);
    }
}
