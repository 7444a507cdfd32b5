package basics

/** Key of an ad unit's statistics per network that served it (CtrTracker's per-source entries). */
data class AdStatsKey(val adUnitId: String?, val source: Any?)
