package app.mixed

import adconfig.AdConfig
import adconfig.AdItem
import adconfig.AdUnit
import adconfig.IntervalConfig
import adconfig.Placement

/**
 * Parts of the ad configuration read from separate remote keys (units, placements with their shared
 * interval settings, items) and merged into one; a part not read stays null. [kind] is the merged
 * class's role number and [flag] is kept as the caller gives it.
 */
class AdConfig2(val kind: Int, val flag: Boolean) {
    var units: Map<String, List<AdUnit>>? = null
    var placementConfig: IntervalConfig? = null
    var placements: Map<String, Placement>? = null
    var items: Map<String, AdItem>? = null

    companion object {
        /** Reads the sections that [json] holds, in [AdConfig]'s format; blank or malformed JSON gives null. */
        @JvmStatic
        fun parse(json: String?): AdConfig2? {
            if (json.isNullOrBlank()) return null
            val parsed = try {
                AdConfig.parse(json)
            } catch (e: Exception) {
                return null
            }
            return AdConfig2(0, false).apply {
                units = parsed.adUnits
                placementConfig = parsed.intervalConfig
                placements = parsed.placements
                items = parsed.items
            }
        }
    }
}
