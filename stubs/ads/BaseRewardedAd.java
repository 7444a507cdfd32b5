// Stand-in for the InMobi mediation adapter's rewarded format base (com.google.ads.mediation:inmobi,
// not served), under the recovering tool's name: keeps what the mediation SDK handed it for one load;
// the subclass loads the ad into the InMobi interstitial wrapper that rewarded loads drive (merged into J2.DispatchAdapter).
package ads;

import adapter.AdFactory;
import adapter.AdInitializer;
import J2.DispatchAdapter;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;

public abstract class BaseRewardedAd {
    protected final MediationRewardedAdConfiguration adConfiguration;
    protected final MediationAdLoadCallback loadCallback;
    protected final AdInitializer initializer;
    protected final AdFactory factory;

    protected BaseRewardedAd(MediationRewardedAdConfiguration configuration, MediationAdLoadCallback callback, AdInitializer initializer, AdFactory factory) {
        this.adConfiguration = configuration;
        this.loadCallback = callback;
        this.initializer = initializer;
        this.factory = factory;
    }

    public abstract void loadAd(DispatchAdapter interstitialWrapper);
}
