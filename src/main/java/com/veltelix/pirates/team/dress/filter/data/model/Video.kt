/*
 * A video record read from JSON and passed between Android components as a Parcelable. Moshi maps
 * the snake_case keys onto the properties. writeToParcel writes the id and then the eight strings
 * in declaration order, and CREATOR reads them back in that same order, so both must change
 * together. videoUrl() builds a full address from the stored relative value.
 */
package com.veltelix.pirates.team.dress.filter.data.model

import com.squareup.moshi.Json as JsonName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Video(
    val id: Int = 0,
    @JsonName(name = "category_id") val categoryId: String = "",
    @JsonName(name = "filter_id") val filterId: String = "",
    @JsonName(name = "url_video") val videoUrl: String = "",
    @JsonName(name = "url_thumb") val thumbnailUrl: String = "",
    @JsonName(name = "caption") val caption: String = "",
    @JsonName(name = "credit") val credit: String = "",
    @JsonName(name = "hashtag") val hashtag: String = "",
    @JsonName(name = "heart") val heart: String = ""
) : Parcelable {
    /**
     * Appends the stored relative value to a fixed CDN base, so a stored "a.mp4" becomes
     * ".../dress_filter/a.mp4". The videoUrl property itself stays unprefixed.
     */
    fun videoUrl(): String {
        val requestUrl =
        "https://cdn.example/video-data/dress_filter/$videoUrl"
        return requestUrl
    }

    companion object CREATOR : Parcelable.Creator<Video> {
        override fun createFromParcel(parcel: Parcel): Video {
            // Reads must follow the write order exactly. The string properties are non-null, so
            // writeToParcel never writes a null string, and the !! reads hold for any parcel it
            // produced.
            return Video(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<Video?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(id)
            writeString(categoryId)
            writeString(filterId)
            writeString(videoUrl)
            writeString(thumbnailUrl)
            writeString(caption)
            writeString(credit)
            writeString(hashtag)
            writeString(heart)
        }
    }
}
