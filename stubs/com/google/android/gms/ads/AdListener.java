// Stand-in for Google Mobile Ads' AdListener (play-services-ads-api, not served): the banner and
// native events, which the stand-in AdView and AdLoader report.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }
}
