package app.ads.rewarded

/**
 * One AdMob rewarded unit being loaded: its unit id and the callback told when the load ends. The
 * loader fills both before the load starts.
 */
class RewardedAdvertisement {
    var unitId: String? = null
    var callback: Any? = null
}
