package app.ads.admob

/**
 * The mediation source that served an AdMob ad, matched on the response's ad source id (AdMob's
 * published ad source ids: the bidding id and the waterfall id of each network).
 */
enum class AdSource(val sourceId: String, val altSourceId: String) {
    ADMOB("5450213213286189855", "1215381445328257950"),
    META("11198165126854996598", "10568273599589928883"),
}

/** The CTR statistics name the served source AdNetwork. */
typealias AdNetwork = AdSource
