// Stand-in for Google Mobile Ads' MediaContent (play-services-ads-api, not served): the main image only.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public final class MediaContent {
    private final Drawable mainImage;

    MediaContent(Drawable mainImage) {
        this.mainImage = mainImage;
    }

    public Drawable getMainImage() {
        return mainImage;
    }
}
