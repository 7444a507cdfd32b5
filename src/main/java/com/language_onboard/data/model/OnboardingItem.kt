package com.language_onboard.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One onboarding page. [type] "image" shows [imageRes] with [titleRes]; "advertisement" is a
 * full-screen native ad page. [layoutRes] is the native ad layout shown with the page, which the
 * onboarding screen reads as [nativeAdsLayoutRes]. Parcelable: the pager hands it to its page.
 */
data class OnboardingItem(
    val type: String,
    val titleRes: Int,
    val imageRes: Int,
    val layoutRes: Int
) : Parcelable {

    val nativeAdsLayoutRes: Int
        get() = layoutRes

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeInt(titleRes)
        parcel.writeInt(imageRes)
        parcel.writeInt(layoutRes)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OnboardingItem> {
        override fun createFromParcel(parcel: Parcel) =
            OnboardingItem(parcel.readString()!!, parcel.readInt(), parcel.readInt(), parcel.readInt())

        override fun newArray(size: Int): Array<OnboardingItem?> = arrayOfNulls(size)
    }
}
