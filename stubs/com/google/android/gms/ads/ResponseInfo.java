// Stand-in for Google Mobile Ads' ResponseInfo (play-services-ads-api, not served). No mediation
// adapter serves the stand-in ads, so there is no loaded adapter.
package com.google.android.gms.ads;

public final class ResponseInfo {
    public AdapterResponseInfo getLoadedAdapterResponseInfo() {
        return null;
    }
}
