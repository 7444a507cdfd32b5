package com.veltelix.pirates.team.dress.filter.data.model

import com.squareup.moshi.Json
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Sound(
    @Json(name = "id")
    val id: String = "",
    @Json(name = "sound_url")
    val url: String = "",
    @Json(name = "duration")
    val duration: String = "",
    val isNone: Boolean = false,
    val isSelected: Boolean = false,
) : Parcelable {

    // Display name taken from the file name of the url, without ".mp3" and with spaces for underscores
    fun name() = url.substringAfterLast("/").removeSuffix(".mp3").replace("_", " ")

    /**
     * url is appended unchanged after the fixed base path, so "a/b_c.mp3" gives
     * ".../dress_filter/a/b_c.mp3", while name() returns "b c".
     */
    fun soundUrl() = "https://raw.githubusercontent.com/example-org/Emoji-Challenge_Data/dress_filter/$url"
}
