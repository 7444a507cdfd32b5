package app.stats

/** One ad unit's counts over all networks, with its flag (CtrTracker's entries keyed by unit id). */
class ResultFuture {
    var impressions = 0
    var clicks = 0
    /** A flag set but not yet taken by swapFlag. */
    var pendingFlag = false
    var flag = false
    var count = 0
}
