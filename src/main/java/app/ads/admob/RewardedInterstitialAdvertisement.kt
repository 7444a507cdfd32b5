package app.ads.admob

import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd

/** One AdMob rewarded interstitial unit; its load callback stores the loaded ad and caches it under the unit. */
class RewardedInterstitialAdvertisement(val unitId: String) {
    var rewardedInterstitialAd: RewardedInterstitialAd? = null
}
