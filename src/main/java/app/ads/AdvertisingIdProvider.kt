package app.ads

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import java.util.UUID

class AdvertisingIdProvider(
    private val googleAdvertisingId: GoogleAdvertisingId,
    private val amazonAdvertisingId: AmazonAdvertisingId
) {

    private val manufacturer: String = Build.MANUFACTURER

    /**
     * Resolves the advertising id, read from the system settings on Amazon devices.
     *
     * @return `AdvertisingIdResult` containing the advertising id state and the advertising id, if any.
     */
    fun resolveAdvertisingId(): AdvertisingIdResult {
        try {
            val advertisingId = if (manufacturer.equals("Amazon", ignoreCase = true)) {
                val contentResolver = amazonAdvertisingId.contentResolver
                var id: String? = null
                // If limit_ad_tracking is missing, getInt throws SettingNotFoundException, which
                // is swallowed, giving ERROR with a null id.
                var state = AdvertisingIdState.ERROR
                try {
                    val limitAdTracking = Settings.Secure.getInt(contentResolver, "limit_ad_tracking") != 0
                    val amazonId = Settings.Secure.getString(contentResolver, "advertising_id")
                    // A set limit flag, an id equal to the fixed value below, or a reported
                    // restriction all give TRACKING_LIMITED with no id.
                    if (!limitAdTracking &&
                        amazonId != "00000000-0000-0000-0000-000000000000" &&
                        !amazonAdvertisingId.isTrackingRestricted()
                    ) {
                        state = AdvertisingIdState.TRACKING_ENABLED
                        id = amazonId
                    } else {
                        state = AdvertisingIdState.TRACKING_LIMITED
                    }
                } catch (e: Settings.SettingNotFoundException) {
                    // ignored
                }
                AdvertisingIdResult(state, id)
            } else {
                googleAdvertisingId.resolve()
            }

            return advertisingId
        } catch (e: Exception) {
            AdUtils.logError("getAdvertisingId error", e)
        }

        // Reached only when resolving threw. Unlike the inner ERROR path, the id here is an empty
        // string, not null.
        return AdvertisingIdResult(AdvertisingIdState.ERROR, "")
    }

    companion object {
        /**
         * Returns a unique identifier for this device.
         *
         * @param isTrackingLimited whether or not user has limit tracking enabled
         * @param context the context for the app
         * @return a unique identifier for this device
         */
        @JvmStatic
        fun getAdvertisingId(context: Context, isTrackingLimited: Boolean): String {
            var uniqueId: String? = null

            // The android id is tried only below API 26. From 26 on, uniqueId stays null and the
            // stored UUID is used.
            if (Build.VERSION.SDK_INT < 26) {
                var limitAid = false
                try {
                    val packageManager = context.packageManager

                    val applicationInfo: ApplicationInfo? =
                        packageManager?.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)

                    val ctLimitAid = applicationInfo?.metaData?.get("cb.limit.aid")

                    // Only an Int equal to 1 opts out. Other values or types leave the android id
                    // in use.
                    if (ctLimitAid is Int && ctLimitAid == 1) {
                        limitAid = true
                    }
                } catch (e: Exception) {
                    // ignored
                }

                // Get the unique android id of the device and use that as our unique id
                if (!limitAid) {
                    val contentResolver = context.contentResolver
                    if (contentResolver != null) {
                        try {
                            val androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
                            val cached = "9774d56d682e549c"

                            // An android id equal to this fixed value, or a null one, leaves
                            // uniqueId null, so the stored UUID is used.
                            if (cached != androidId) {
                                uniqueId = androidId
                            }
                        } catch (e: Exception) {
                            // ignore
                        }
                    }
                }
            }

            // Limited tracking always uses the stored UUID, even when an android id was found.
            // Without preferences, a fresh UUID is returned each call.
            if (isTrackingLimited || uniqueId == null) {
                // load the device uuid from the shared prefs file if it exists
                val prefs = context.getSharedPreferences("cbPrefs", Context.MODE_PRIVATE)
                    ?: return UUID.randomUUID().toString()
                var deviceUuid = prefs.getString("cbUUID", null)
                // generate a new uuid if one isn't stored
                if (deviceUuid == null) {
                    // Generated once and saved under cbUUID, so later calls read the same value.
                    deviceUuid = UUID.randomUUID().toString()
                    // store the new device uuid in the shared prefs file
                    prefs.edit()?.putString("cbUUID", deviceUuid)?.apply()
                }
                return deviceUuid
            }

            return uniqueId
        }
    }
}
