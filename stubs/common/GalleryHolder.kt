// Stands in for helpers of Digital Turbine's OneDT SDK and of kotlin's Result (internal createFailure),
// under the recovering tool's names (DispatchTask kinds 11 and 12).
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

/** The failed result that a continuation is resumed with. */
fun toFailure(cause: Throwable): Result<Nothing> = Result.failure(cause)
