package app.stats

/** One ad unit's counts from one network, with its click flags (CtrTracker). */
class AdStatsEntry {
    var impressions = 0
    var clicks = 0
    /** A click reported but not yet taken by swapClickFlag. */
    var pendingClick = false
    var clicked = false
    /** The impression count set from outside (setImpressions). */
    var storedValue = 0
    /** Set by markFlagOnce, which reports true only the first time. */
    var marked = false
}
