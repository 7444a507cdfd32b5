// Stand-in for Google Mobile Ads' AdLoader (play-services-ads-api, not served): a native load hands a
// placeholder NativeAd to the app's listener, then reports onAdLoaded, on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public final class AdLoader {
    private final Context context;
    private final NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
    private final AdListener adListener;

    private AdLoader(Context context, NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener, AdListener adListener) {
        this.context = context;
        this.nativeAdLoadedListener = nativeAdLoadedListener;
        this.adListener = adListener;
    }

    /**
     * Ignores the request and always succeeds without a network call, whereas the real AdLoader
     * fetches an ad and can report onAdFailedToLoad.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            NativeAd nativeAd = new NativeAd(context, adListener);
            if (nativeAdLoadedListener != null) {
                nativeAdLoadedListener.onNativeAdLoaded(nativeAd);
            }
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    public static class Builder {
        private final Context context;
        private NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
        private AdListener adListener;

        /**
         * The ad unit id is dropped, unlike in the real builder.
         */
        public Builder(Context context, String adUnitId) {
            this.context = context;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeAdLoadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        /**
         * The options are ignored here.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(context, nativeAdLoadedListener, adListener);
        }
    }
}
