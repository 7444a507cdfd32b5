// Stands in for a helper of Digital Turbine's OneDT SDK, under the recovering tool's name (DispatchTask
// kind 11).
package common

import org.json.JSONObject
import version.VersionResult

object GalleryHolder {
    /** Reads the Ignite service's version JSON; absent fields give version 1, no name, unsupported. */
    @JvmStatic
    fun parse(json: JSONObject): VersionResult = VersionResult(
        json.optInt("versionCode", 1),
        json.optString("versionName", ""),
        json.optBoolean("authenticationSupported", false),
    )
}
