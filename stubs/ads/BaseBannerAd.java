// Stand-in for the InMobi mediation adapter's banner format base (com.google.ads.mediation:inmobi,
// not served), under the recovering tool's name: keeps what the mediation SDK handed it for one load;
// the subclass loads the ad into the banner wrapper.
package ads;

import adapter.AdFactory;
import adapter.AdInitializer;
import adapter.BannerWrapper;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

public abstract class BaseBannerAd {
    protected final MediationBannerAdConfiguration adConfiguration;
    protected final MediationAdLoadCallback loadCallback;
    protected final AdInitializer initializer;
    protected final AdFactory factory;

    protected BaseBannerAd(MediationBannerAdConfiguration configuration, MediationAdLoadCallback callback, AdInitializer initializer, AdFactory factory) {
        this.adConfiguration = configuration;
        this.loadCallback = callback;
        this.initializer = initializer;
        this.factory = factory;
    }

    public abstract void loadAd(BannerWrapper bannerWrapper);
}
