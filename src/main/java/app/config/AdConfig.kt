package app.config

/**
 * Per-network native placement settings read from remote config: the list positions that show an
 * AdMob or a Meta ad, and the gaps between them (each list is stored as "a;b;c").
 */
data class AdConfig(
    val admobConfig: List<Int>,
    val metaConfig: List<Int>,
    val admobDistance: List<Int>,
    val metaDistance: List<Int>,
)
