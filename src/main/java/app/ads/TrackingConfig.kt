/*
 * Holds the tracking settings as an immutable data class. hashCode and toString are overridden to
 * use a fixed field order, while equality still comes from the generated comparison of all seven
 * properties.
 */
package app.ads

data class TrackingConfig(
    val eventLimit: Int,
    val endpoint: String?,
    val isEnabled: Boolean,
    val windowDuration: Int,
    val persistenceEnabled: Boolean,
    val persistenceMaxEvents: Int,
    val blackList: List<String>,
) {

    // Hash and string form follow the order isEnabled, blackList, endpoint, eventLimit, ...
    override fun hashCode(): Int {
        // The hash is built with the usual multiply-by-31 chain. Booleans count as 1 or 0, and a
        // null endpoint counts as 0.
        var result = if (isEnabled) 1 else 0
        result = result * 31 + blackList.hashCode()
        result = result * 31 + (endpoint?.hashCode() ?: 0)
        result = result * 31 + eventLimit
        result = result * 31 + windowDuration
        result = result * 31 + (if (persistenceEnabled) 1 else 0)
        result = result * 31 + persistenceMaxEvents
        return result
    }

    override fun toString(): String =
        "TrackingConfig(isEnabled=$isEnabled, blackList=$blackList, endpoint=$endpoint, eventLimit=$eventLimit, " +
            "windowDuration=$windowDuration, persistenceEnabled=$persistenceEnabled, persistenceMaxEvents=$persistenceMaxEvents)"
}
