/*
 * Loads a bidding interstitial ad. Parameters built from the inherited mediation configuration are
 * set on the InMobiInterstitial carried by the DispatchAdapter, and that ad is then loaded with
 * the bid response.
 */
package app.ads.inmobi;

import adapter.AdFactory;
import adapter.AdInitializer;

import ads.BaseInterstitialAd;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.inmobi.ads.InMobiInterstitial;

import J2.DispatchAdapter;

import java.util.HashMap;

import app.util.ImageLoader;

public final class InMobiInterstitialLoader extends BaseInterstitialAd {
    @Override
    public final void loadAd(DispatchAdapter dispatchAdapter) {
        HashMap hashMap = ImageLoader.buildParams(adConfiguration.getContext(), "c_google", adConfiguration.getMediationExtras()).params;
        // The DispatchAdapter's ad must be an InMobiInterstitial, or this cast throws
        // ClassCastException.
        InMobiInterstitial inMobiInterstitial = (InMobiInterstitial) dispatchAdapter.ad;
        inMobiInterstitial.setExtras(hashMap);
        // Reads the same field again, so both locals refer to one ad object.
        InMobiInterstitial inMobiInterstitial2 = (InMobiInterstitial) dispatchAdapter.ad;
        inMobiInterstitial2.setKeywords("");
        // Runs after setExtras so the extras accompany the load; the bid response string is
        // converted with the platform default charset.
        inMobiInterstitial2.load(adConfiguration.getBidResponse().getBytes());
    }

    public InMobiInterstitialLoader(MediationInterstitialAdConfiguration configuration, MediationAdLoadCallback callback, AdInitializer initializer, AdFactory factory) {
        super(configuration, callback, initializer, factory);
    }
}
