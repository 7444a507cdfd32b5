// Stand-in for Google Mobile Ads' LoadAdError (play-services-ads-api, not served). The stand-in loads
// never fail, so nothing creates one yet; the app's failure callbacks take it.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
