package app.ads.rewarded

import com.google.android.gms.ads.rewarded.RewardedAd

/**
 * One AdMob rewarded unit being loaded: its unit id and the callback told when the load ends. The
 * loader fills both before the load starts; the load callback stores the loaded ad.
 */
class RewardedAdvertisement {
    var unitId: String? = null
    var callback: Any? = null
    var rewardedAd: RewardedAd? = null
}
