// Stands in for the ad SDK's advertising-id sources (Google's through Play services, Amazon's
// through the system settings) that app.ads.AdvertisingIdProvider reads.
package app.ads

import android.content.ContentResolver
import android.content.Context

/** Whether an advertising id may be used for tracking. */
enum class AdvertisingIdState { TRACKING_ENABLED, TRACKING_LIMITED, ERROR }

/** An advertising id and whether it may be used. */
data class AdvertisingIdResult(val state: AdvertisingIdState, val id: String?)

/**
 * Google's advertising id. It is read through Google Play services, which this build doesn't
 * hold, so it can't be read: the result is an error with no id, as when the services are absent.
 */
class GoogleAdvertisingId {
    fun resolve(): AdvertisingIdResult = AdvertisingIdResult(AdvertisingIdState.ERROR, null)
}

/** Amazon's advertising id, read from the system settings; tracking may also be restricted by the app. */
class AmazonAdvertisingId(context: Context, private val trackingRestricted: Boolean) {
    val contentResolver: ContentResolver = context.contentResolver

    fun isTrackingRestricted(): Boolean = trackingRestricted
}
