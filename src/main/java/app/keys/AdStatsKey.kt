package app.keys

import app.ads.admob.AdSource

/** Key of the click and impression counts of one ad unit as served by one source. */
data class AdStatsKey(val unitId: String?, val network: AdSource)
