/*
 * Holds resource ids for a dialog's title, description and optional buttons, and makes them
 * Parcelable by hand. writeToParcel and Creator.createFromParcel must handle the same fields in
 * the same order.
 */
package com.veltelix.pirates.team.dress.filter.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ContentDialog(
    val title: Int = 0,
    val description: Int = 0,
    val negativeButton: Int? = null,
    val positiveButton: Int? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(title)
        dest.writeInt(description)
        // A null button is written as a single 0; a set one as 1 followed by its id. For example,
        // negativeButton=null and positiveButton=5 write 0, 1, 5 after title and description.
        if (negativeButton == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(negativeButton)
        }
        if (positiveButton == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(positiveButton)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ContentDialog> {
        override fun createFromParcel(parcel: Parcel): ContentDialog {
            // Nullable values are preceded by a presence flag
            return ContentDialog(
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        /**
         * Returns an empty array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<ContentDialog?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentDialog> = Creator()
    }

}
