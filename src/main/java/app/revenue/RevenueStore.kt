package app.revenue

/**
 * Impressions counted per ad source id since the last paid event report; the report copies and
 * clears them.
 */
object RevenueStore {
    @JvmField
    val counts: MutableMap<String, Int> = java.util.concurrent.ConcurrentHashMap()
}
