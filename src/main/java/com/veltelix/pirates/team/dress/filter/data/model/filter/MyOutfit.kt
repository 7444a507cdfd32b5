/*
 * Groups clothing item strings into fourteen category lists and makes the whole set Parcelable by
 * writing each list in a fixed order. The companion CREATOR reads the lists back by position. The
 * field order in writeToParcel and the argument order in createFromParcel must therefore stay in
 * step with the constructor. getAllItems in MyOutfitKt flattens the same fourteen lists into one.
 */
package com.veltelix.pirates.team.dress.filter.data.model.filter

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Every category defaults to an empty list, so a partly filled outfit still writes each category
 * as an empty list rather than null.
 */
@Keep
data class MyOutfit(
    val jackets: List<String> = emptyList(),
    val shirts: List<String> = emptyList(),
    val dresses: List<String> = emptyList(),
    val earrings: List<String> = emptyList(),
    val pants: List<String> = emptyList(),
    val necklaces: List<String> = emptyList(),
    val accessories: List<String> = emptyList(),
    val shoes: List<String> = emptyList(),
    val jewelry: List<String> = emptyList(),
    val top: List<String> = emptyList(),
    val bags: List<String> = emptyList(),
    val hairs: List<String> = emptyList(),
    val hats: List<String> = emptyList(),
    val extras: List<String> = emptyList()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Makes one writeStringList call per category. An empty list is written with size zero and
     * reads back as an empty ArrayList.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(jackets)
        dest.writeStringList(shirts)
        dest.writeStringList(dresses)
        dest.writeStringList(earrings)
        dest.writeStringList(pants)
        dest.writeStringList(necklaces)
        dest.writeStringList(accessories)
        dest.writeStringList(shoes)
        dest.writeStringList(jewelry)
        dest.writeStringList(top)
        dest.writeStringList(bags)
        dest.writeStringList(hairs)
        dest.writeStringList(hats)
        dest.writeStringList(extras)
    }

    companion object CREATOR : Parcelable.Creator<MyOutfit> {
        /**
         * The positional arguments must follow the writeToParcel order, or items land in the wrong
         * category. The !! fails only if a list was written as null.
         */
        override fun createFromParcel(parcel: Parcel): MyOutfit {
            return MyOutfit(
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<MyOutfit?> {
            return arrayOfNulls(size)
        }
    }
}
