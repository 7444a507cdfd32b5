/*
 * Loads a bidding banner ad. The inherited mediation configuration supplies the context, the
 * extras and the bid response, and loadAd applies them to the InMobiBanner held by the
 * BannerWrapper.
 */
package app.ads.inmobi;

import adapter.AdFactory;
import adapter.AdInitializer;
import adapter.BannerWrapper;

import ads.BaseBannerAd;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.inmobi.ads.InMobiBanner;

import java.util.HashMap;

import app.util.ImageLoader;

public final class InMobiBannerLoader extends BaseBannerAd {
    @Override
    public final void loadAd(BannerWrapper bannerWrapper) {
        // The extras map is the params field of ImageLoader.buildParams, called with the context,
        // the fixed tag "c_google" and the mediation extras.
        HashMap hashMap = ImageLoader.buildParams(adConfiguration.getContext(), "c_google", adConfiguration.getMediationExtras()).params;
        InMobiBanner inMobiBanner = bannerWrapper.banner;
        inMobiBanner.setExtras(hashMap);
        inMobiBanner.setKeywords("");
        // Extras are set before load so they go with this request; the bid response string becomes
        // bytes in the platform default charset.
        inMobiBanner.load(adConfiguration.getBidResponse().getBytes());
    }

    public InMobiBannerLoader(MediationBannerAdConfiguration configuration, MediationAdLoadCallback callback, AdInitializer initializer, AdFactory factory) {
        super(configuration, callback, initializer, factory);
    }
}
