/*
 * Converts AdConfig to and from a JSONObject holding four string fields, one per list.
 * toAdConfigJson joins each list with ';', and parseAdConfig hands each field's string to
 * ConfigListParser.parse. Both directions return null for null input or for a caught exception.
 * The file also has a map filter over flag values.
 */
package app.util

import app.config.AdConfig
import org.json.JSONException
import org.json.JSONObject

object AdConfigJson {

    fun parseAdConfig(json: JSONObject?): AdConfig? {
        if (json == null) return null
        return try {
            val adConfig = AdConfig(
                admobConfig = ConfigListParser.parse(json.optString("admob_config", "")),
                metaConfig = ConfigListParser.parse(json.optString("meta_config", "")),
                admobDistance = ConfigListParser.parse(json.optString("admob_distance", "")),
                metaDistance = ConfigListParser.parse(json.optString("meta_distance", ""))
            )
            adConfig
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    /**
     * Keeps entries whose value has both b and c false, then keeps only keys accepted by
     * predicate. Every value must be non-null, or the !! throws.
     */
    fun Map<String, F1.j_2?>.filterEnabledKeys(predicate: (String) -> Boolean): List<String> {
        return this
            .filter { (_, flag) -> !flag!!.b && !flag.c }
            .keys.filter(predicate)
    }

    fun toAdConfigJson(config: AdConfig?): JSONObject? {
        if (config == null) return null
        return try {
            val json = JSONObject()
            json.put("admob_config", config.admobConfig.joinToString(";"))
            json.put("meta_config", config.metaConfig.joinToString(";"))
            json.put("admob_distance", config.admobDistance.joinToString(";"))
            json.put("meta_distance", config.metaDistance.joinToString(";"))
            json
        } catch (e: JSONException) {
            e.printStackTrace()
            null
        }
    }
}
