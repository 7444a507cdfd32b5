package adconfig

import org.json.JSONObject

/**
 * The app's ad configuration: which placements exist, which ad items each one tries in order, and
 * which network units serve each item's unit key. It comes from remote config (key [AdConfigManager.REMOTE_KEY])
 * with [AdConfigDefaults] as the shipped fallback. The ad code was written against several names for the
 * same fields, so the older names are kept as read-only aliases.
 */
class AdConfig(
    val adsEnabled: Boolean,
    val placements: Map<String, Placement>,
    val items: Map<String, AdItem>,
    val adUnits: Map<String, List<AdUnit>>,
    val intervalConfig: IntervalConfig?
) {
    val groups get() = placements
    val itemConfigs get() = items
    val adItems get() = items
    val units get() = adUnits
    val unitItems get() = adUnits
    val interval get() = intervalConfig

    override fun toString(): String =
        "AdConfig(adsEnabled=$adsEnabled, placements=${placements.keys}, items=${items.keys}, adUnits=${adUnits.keys})"

    companion object {
        /** Parses the remote config JSON; a missing section is empty. Throws on malformed JSON. */
        fun parse(text: String): AdConfig {
            val json = JSONObject(text)
            val placements = LinkedHashMap<String, Placement>()
            json.optJSONObject("placements")?.let { all ->
                for (key in all.keys()) placements[key] = Placement.parse(all.getJSONObject(key))
            }
            val items = LinkedHashMap<String, AdItem>()
            json.optJSONObject("items")?.let { all ->
                for (key in all.keys()) items[key] = AdItem.parse(all.getJSONObject(key))
            }
            val adUnits = LinkedHashMap<String, List<AdUnit>>()
            json.optJSONObject("ad_units")?.let { all ->
                for (key in all.keys()) {
                    val list = all.getJSONArray(key)
                    adUnits[key] = (0 until list.length()).map { AdUnit.parse(list.getJSONObject(it)) }
                }
            }
            return AdConfig(
                json.optBoolean("ads_enabled", true),
                placements,
                items,
                adUnits,
                json.optJSONObject("interval")?.let { IntervalConfig.parse(it) }
            )
        }
    }
}

/** A screen's ad slot: the item keys tried in order and how the slot behaves. */
class Placement(val adKeys: List<String>, val settings: PlacementSettings?, val options: PlacementOptions?) {
    val keys get() = adKeys
    val items get() = adKeys
    val unitIds get() = adKeys

    companion object {
        fun parse(json: JSONObject): Placement {
            val keys = json.optJSONArray("ad_keys")
            return Placement(
                if (keys == null) emptyList() else (0 until keys.length()).map { keys.getString(it) },
                json.optJSONObject("settings")?.let { PlacementSettings.parse(it) },
                json.optJSONObject("options")?.let { PlacementOptions(it.optBoolean("sequential", true)) }
            )
        }
    }
}

/**
 * [enabled] lets screens show the placement at all, [active] lets its ads load. A sequence waits
 * [delaySeconds] between its ads and stops at a dismissal when [skipOnDismiss].
 */
class PlacementSettings(val enabled: Boolean, val active: Boolean, val skipOnDismiss: Boolean, val delaySeconds: Int) {
    val isEnabled get() = enabled
    val isActive get() = active

    companion object {
        fun parse(json: JSONObject) = PlacementSettings(
            json.optBoolean("enabled", true),
            json.optBoolean("active", true),
            json.optBoolean("skip_on_dismiss", false),
            json.optInt("delay_seconds", 1)
        )
    }
}

/** Banner and native slots are loaded one unit after another only when [sequential]. */
class PlacementOptions(val sequential: Boolean)

/** One ad of a placement: the unit key whose network units serve it. */
class AdItem(val unitKey: String, val enabled: Boolean, val itemConfig: ItemOptions?) {
    val isEnabled get() = enabled
    val adUnit get() = unitKey
    val unitId get() = unitKey

    override fun toString() = "AdItem(unitKey=$unitKey, enabled=$enabled)"

    companion object {
        fun parse(json: JSONObject) = AdItem(
            json.optString("unit_key", ""),
            json.optBoolean("enabled", true),
            json.optJSONObject("options")?.let {
                ItemOptions(
                    it.optString("next_item").ifEmpty { null },
                    it.optBoolean("tracking", false),
                    it.optInt("auto_close_seconds", 0)
                )
            }
        )
    }
}

/**
 * Native items: the item that replaces this one on auto close, whether views are tracked, and after
 * how many seconds the ad closes by itself (0: never).
 */
class ItemOptions(val nextItem: String?, val tracking: Boolean, val autoCloseSeconds: Int = 0)

/**
 * One network's unit serving a unit key: the SDK ("admob", "facebook", "mintegral", ...) and its id
 * there; a banner may stick to the "top" or "bottom" [position].
 */
class AdUnit(
    val network: String,
    val unitId: String,
    val enabled: Boolean,
    val customId: String?,
    val managementCtr: Int?,
    val position: String?,
    val isSticky: Boolean
) {
    val isActive get() = enabled
    val adUnitId get() = unitId

    override fun toString() = "AdUnit(network=$network, unitId=$unitId, enabled=$enabled)"

    companion object {
        fun parse(json: JSONObject) = AdUnit(
            json.optString("network", ""),
            json.optString("unit_id", ""),
            json.optBoolean("enabled", true),
            json.optString("custom_id").ifEmpty { null },
            if (json.has("management_ctr")) json.getInt("management_ctr") else null,
            json.optString("position").ifEmpty { null },
            json.optBoolean("sticky", false)
        )
    }
}

/**
 * [seconds] is the least time between two full-screen ads; [isPreloadEnabled] preloads banners;
 * a failed banner retries after [retryDelay] ms; a unit that failed [blockThreshold] times is
 * skipped (-1: never).
 */
class IntervalConfig(val seconds: Int, val isPreloadEnabled: Boolean, val retryDelay: Int, val blockThreshold: Int) {
    companion object {
        fun parse(json: JSONObject) = IntervalConfig(
            json.optInt("seconds", 30),
            json.optBoolean("preload", false),
            json.optInt("retry_delay", 0),
            json.optInt("block_threshold", -1)
        )
    }
}

/** The splash ad kinds, chosen by the prefix of the splash item's unit key. */
enum class AdFormat { INTERSTITIAL, OPEN, FULLSCREEN_NATIVE }
