// Stand-in for the InMobi mediation adapter's interstitial format base (com.google.ads.mediation:inmobi,
// not served), under the recovering tool's name: keeps what the mediation SDK handed it for one load;
// the subclass loads the ad into the interstitial wrapper (merged into J2.DispatchAdapter).
package ads;

import adapter.AdFactory;
import adapter.AdInitializer;
import J2.DispatchAdapter;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

public abstract class BaseInterstitialAd {
    protected final MediationInterstitialAdConfiguration adConfiguration;
    protected final MediationAdLoadCallback loadCallback;
    protected final AdInitializer initializer;
    protected final AdFactory factory;

    protected BaseInterstitialAd(MediationInterstitialAdConfiguration configuration, MediationAdLoadCallback callback, AdInitializer initializer, AdFactory factory) {
        this.adConfiguration = configuration;
        this.loadCallback = callback;
        this.initializer = initializer;
        this.factory = factory;
    }

    public abstract void loadAd(DispatchAdapter interstitialWrapper);
}
