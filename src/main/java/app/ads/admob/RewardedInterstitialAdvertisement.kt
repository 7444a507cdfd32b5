package app.ads.admob

/** One AdMob rewarded interstitial unit; the loaded ad is cached under it by its load callback. */
class RewardedInterstitialAdvertisement(val unitId: String)
