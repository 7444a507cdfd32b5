/*
 * A filter parsed from JSON, with @Json mapping snake_case keys, and Parcelable so it can be
 * passed between components.
 */
package com.veltelix.pirates.team.dress.filter.data.model

import com.squareup.moshi.Json
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Filter(
    val id: String = "",
    @Json(name = "sound_id")
    val soundId: String = "",
    @Json(name = "thumb_url")
    val thumbUrl: String = "",
    val name: String = "",
    val selected: Boolean = false,
    @Json(name = "data_config")
    val dataConfig: FilterConfig? = null
) : Parcelable
