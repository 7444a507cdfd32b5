package app.permission

import android.Manifest

/**
 * Permission groups of the runtime permissions, by API level. From API 29 the package manager
 * reports no group for a permission, so PermissionDialog looks the group up here to give one row
 * per group.
 */
object FutureCallback {
    private const val GROUP = "android.permission-group."

    /** Permissions that PermissionDialog labels on their own rather than by group. */
    val sensitivePermissions: Set<String> = setOf(
        Manifest.permission.ACCESS_BACKGROUND_LOCATION,
        Manifest.permission.SYSTEM_ALERT_WINDOW,
        Manifest.permission.WRITE_SETTINGS,
        Manifest.permission.MANAGE_EXTERNAL_STORAGE,
        Manifest.permission.REQUEST_INSTALL_PACKAGES,
        Manifest.permission.POST_NOTIFICATIONS,
        "android.permission.BODY_SENSORS_BACKGROUND"
    )

    val groupsApi29: Map<String, String> = grouped(
        "CALENDAR" to listOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR),
        "CALL_LOG" to listOf(
            Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG,
            Manifest.permission.PROCESS_OUTGOING_CALLS
        ),
        "CAMERA" to listOf(Manifest.permission.CAMERA),
        "CONTACTS" to listOf(
            Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS
        ),
        "LOCATION" to listOf(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        ),
        "MICROPHONE" to listOf(Manifest.permission.RECORD_AUDIO),
        "PHONE" to listOf(
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS,
            Manifest.permission.CALL_PHONE, Manifest.permission.ANSWER_PHONE_CALLS,
            Manifest.permission.ADD_VOICEMAIL, Manifest.permission.USE_SIP, Manifest.permission.ACCEPT_HANDOVER
        ),
        "SENSORS" to listOf(Manifest.permission.BODY_SENSORS),
        "ACTIVITY_RECOGNITION" to listOf(Manifest.permission.ACTIVITY_RECOGNITION),
        "SMS" to listOf(
            Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS,
            Manifest.permission.RECEIVE_WAP_PUSH, Manifest.permission.RECEIVE_MMS
        ),
        "STORAGE" to listOf(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_MEDIA_LOCATION
        )
    )

    /** API 30 adds all-files access to the storage group. */
    val groupsApi30: Map<String, String> =
        groupsApi29 + grouped("STORAGE" to listOf(Manifest.permission.MANAGE_EXTERNAL_STORAGE))

    /** API 31 adds the Bluetooth permissions as nearby devices. */
    val groupsApi31: Map<String, String> = groupsApi30 + grouped(
        "NEARBY_DEVICES" to listOf(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.BLUETOOTH_CONNECT
        )
    )

    /** API 33 adds the media, notification, Wi-Fi nearby and background sensor permissions. */
    val groupsApi33: Map<String, String> = groupsApi31 + grouped(
        "READ_MEDIA_VISUAL" to listOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO),
        "READ_MEDIA_AURAL" to listOf(Manifest.permission.READ_MEDIA_AUDIO),
        "NOTIFICATIONS" to listOf(Manifest.permission.POST_NOTIFICATIONS),
        "NEARBY_DEVICES" to listOf(Manifest.permission.NEARBY_WIFI_DEVICES),
        "SENSORS" to listOf("android.permission.BODY_SENSORS_BACKGROUND")
    )

    private fun grouped(vararg groups: Pair<String, List<String>>): Map<String, String> =
        groups.flatMap { (group, permissions) -> permissions.map { it to GROUP + group } }.toMap()
}
