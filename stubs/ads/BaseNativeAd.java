// Stand-in for the InMobi mediation adapter's native format base (com.google.ads.mediation:inmobi,
// not served), under the recovering tool's name: keeps what the mediation SDK handed it for one load;
// the subclass loads the ad into the native wrapper (merged into app.bridge.MultiBridge).
package ads;

import adapter.AdFactory;
import adapter.AdInitializer;
import app.bridge.MultiBridge;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;

public abstract class BaseNativeAd {
    protected final MediationNativeAdConfiguration adConfiguration;
    protected final MediationAdLoadCallback loadCallback;
    protected final AdInitializer initializer;
    protected final AdFactory factory;

    protected BaseNativeAd(MediationNativeAdConfiguration configuration, MediationAdLoadCallback callback, AdInitializer initializer, AdFactory factory) {
        this.adConfiguration = configuration;
        this.loadCallback = callback;
        this.initializer = initializer;
        this.factory = factory;
    }

    public abstract void loadAd(MultiBridge nativeWrapper);
}
