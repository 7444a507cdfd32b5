// Stand-in for Google Mobile Ads' NativeAd (play-services-ads-api, not served): a placeholder with
// plain text assets and grey images; the optional assets (price, store, advertiser, rating) are absent.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public final class NativeAd {
    private final AdListener adListener;
    private final Image icon = new Image(new ColorDrawable(Color.LTGRAY));
    private final MediaContent mediaContent = new MediaContent(new ColorDrawable(Color.LTGRAY));
    private OnPaidEventListener onPaidEventListener;
    private boolean impressionReported;

    /**
     * A public constructor taking the ad listener; the SDK's NativeAd is abstract and comes only
     * from an AdLoader.
     */
    public NativeAd(Context context, AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Fixed text here, whatever was requested; the SDK returns the loaded ad's headline.
     */
    public String getHeadline() {
        return "Ad";
    }

    public String getBody() {
        return "Placeholder ad";
    }

    public String getCallToAction() {
        return "Open";
    }

    public Image getIcon() {
        return icon;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public String getPrice() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public String getAdvertiser() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo();
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        onPaidEventListener = listener;
    }

    /** Called by NativeAdView.setNativeAd: the first time the ad is put on screen counts as its impression. */
    void reportImpression() {
        if (impressionReported) {
            return;
        }
        impressionReported = true;
        if (adListener != null) {
            adListener.onAdImpression();
        }
        if (onPaidEventListener != null) {
            onPaidEventListener.onPaidEvent(new AdValue(0, "USD", 0L));
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public static final class Image {
        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}
