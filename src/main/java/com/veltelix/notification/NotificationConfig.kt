/*
 * Wraps the list of Notification entries from a JSON config, together with a tracking switch that
 * defaults to false.
 */
package com.veltelix.notification

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NotificationConfig(
    @Expose
    @SerializedName("notifications")
    val notifications: List<Notification>,

    @Expose
    @SerializedName("enable_tracking")
    val enableTracking: Boolean = false
)
