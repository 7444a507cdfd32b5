package com.language_onboard.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One onboarding page. [type] "image" shows [imageRes] with [titleRes]; "advertisement" is a
 * full-screen native ad page. [layoutRes] is the native ad layout shown with the page, which the
 * onboarding screen reads as [nativeAdsLayoutRes]. Parcelable: the pager hands it to its page.
 */
@Parcelize
data class OnboardingItem(
    val type: String,
    val titleRes: Int,
    val imageRes: Int,
    val layoutRes: Int
) : Parcelable {

    val nativeAdsLayoutRes: Int
        get() = layoutRes
}
