/*
 * Loads a bidding native ad. Parameters built from the inherited mediation configuration go onto
 * the InMobiNative carried by the MultiBridge, which is then loaded from the bid response.
 */
package app.ads.inmobi;

import adapter.AdFactory;
import adapter.AdInitializer;

import ads.BaseNativeAd;

import app.bridge.MultiBridge;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.inmobi.ads.InMobiNative;

import java.util.HashMap;

import app.util.ImageLoader;

public final class InMobiNativeLoader extends BaseNativeAd {
    @Override
    public final void loadAd(MultiBridge multiBridge) {
        // The extras are the params map from ImageLoader.buildParams, given the context, the tag
        // "c_google" and the mediation extras.
        HashMap hashMap = ImageLoader.buildParams(adConfiguration.getContext(), "c_google", adConfiguration.getMediationExtras()).params;
        ((InMobiNative) multiBridge.ad).setExtras(hashMap);
        InMobiNative inMobiNative = (InMobiNative) multiBridge.ad;
        inMobiNative.setKeywords("");
        // Loading follows setExtras so the request carries them; the bid response is turned into
        // bytes with the platform default charset.
        inMobiNative.load(adConfiguration.getBidResponse().getBytes());
    }

    public InMobiNativeLoader(MediationNativeAdConfiguration configuration, MediationAdLoadCallback callback, AdInitializer initializer, AdFactory factory) {
        super(configuration, callback, initializer, factory);
    }
}
