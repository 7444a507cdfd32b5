/*
 * Pairs an optional Video with an optional nativeKey and parcels both. The Video's own parcel
 * format is nested inside this one.
 */
package com.veltelix.pirates.team.dress.filter.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class VideoAds(
    val video: Video? = null, val nativeKey: String? = null
) : Parcelable {
    /**
     * This is a null check only; it does not check whether the video's fields are empty.
     */
    fun isVideoNotNull(): Boolean {
        return video != null
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0 marks a missing video, 1 a video written inline
        if (video == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            video.writeToParcel(dest, flags)
        }
        dest.writeString(nativeKey)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoAds> {
        override fun createFromParcel(parcel: Parcel): VideoAds {
            // The flag is read first. On 0 nothing more is consumed for the video; otherwise
            // Video.CREATOR reads its nine fields. nativeKey comes next in both cases and may be
            // null.
            return VideoAds(
                if (parcel.readInt() == 0) null else Video.CREATOR.createFromParcel(parcel),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<VideoAds?> {
            return arrayOfNulls(size)
        }
    }
}
