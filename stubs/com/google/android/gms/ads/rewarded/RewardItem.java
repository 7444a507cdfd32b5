// Stand-in for Google Mobile Ads' RewardItem (play-services-ads-api, not served).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
