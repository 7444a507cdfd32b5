package app.request

/**
 * A rewarded load in flight, kept as its callback's owner: the loader whose cache receives the
 * ad, the unit id it was asked for and the logger of its events.
 */
class RewardedLoadRequest(val loader: Any, val unitId: Any, val logger: Any)
