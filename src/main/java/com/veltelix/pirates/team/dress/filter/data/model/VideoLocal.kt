/*
 * A video kept on the device, described by id, file path and a Long date. It is parcelled as an
 * int, a string and a long, in that order.
 */
package com.veltelix.pirates.team.dress.filter.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class VideoLocal(val id: Int = 0, val path: String = "", val date: Long = 0) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(path)
        dest.writeLong(date)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoLocal> {
        /**
         * Reads in the same order as writeToParcel. Because path is non-null, the !! holds for
         * parcels written by this class.
         */
        override fun createFromParcel(parcel: Parcel): VideoLocal {
            return VideoLocal(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<VideoLocal?> {
            return arrayOfNulls(size)
        }
    }
}
