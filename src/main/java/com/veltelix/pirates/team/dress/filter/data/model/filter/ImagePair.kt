/*
 * Holds four image strings: a left and right image plus a result for each. Moshi reads them from
 * JSON, where the two result fields use the result_left and result_right keys. The class can also
 * be written to and rebuilt from a Parcel.
 */
package com.veltelix.pirates.team.dress.filter.data.model.filter

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class ImagePair(
    val left: String = "",
    val right: String = "",
    @Json(name = "result_left")
    val resultLeft: String = "",
    @Json(name = "result_right")
    val resultRight: String = "") : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the four fields in constructor order. createFromParcel reads them back in that same
     * order, so the two methods must change together.
     */
    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(left)
        parcel.writeString(right)
        parcel.writeString(resultLeft)
        parcel.writeString(resultRight)
    }

    companion object CREATOR : Parcelable.Creator<ImagePair> {
        /**
         * The !! throws if a read string is null; writeToParcel writes only non-null Strings, so
         * matching data reads back whole.
         */
        override fun createFromParcel(parcel: Parcel): ImagePair {
            return ImagePair(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ImagePair?> {
            return arrayOfNulls(size)
        }
    }
}
