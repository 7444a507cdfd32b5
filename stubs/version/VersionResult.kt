// Stands in for Digital Turbine's Ignite service version (OneDT SDK, not served): its code, name and
// whether it supports authentication (DispatchTask kind 11).
package version

class VersionResult(
    @JvmField val versionCode: Int,
    @JvmField val versionName: String,
    @JvmField val authenticationSupported: Boolean,
)
