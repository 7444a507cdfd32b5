/*
 * Models one quiz entry read from JSON by Moshi's field names and passed between Android
 * components as a Parcelable. writeToParcel and Creator.createFromParcel must keep the same field
 * order: id, image URL, icon, then the rank flag.
 */
package com.veltelix.pirates.team.dress.filter.data.model.filter

import com.squareup.moshi.Json
import android.os.Parcel
import android.os.Parcelable

data class Quiz(
    @Json(name = "id") val id: Int = -1,
    @Json(name = "image_url") val imageUrl: String = "",
    @Json(name = "icon") val icon: String = "",
    val enabledRank: Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Quiz> = Creator()
    }

    class Creator : Parcelable.Creator<Quiz> {
        override fun createFromParcel(parcel: Parcel): Quiz {
            return Quiz(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Quiz?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(imageUrl)
        dest.writeString(icon)
        dest.writeInt(if (enabledRank) 1 else 0)
    }

}
