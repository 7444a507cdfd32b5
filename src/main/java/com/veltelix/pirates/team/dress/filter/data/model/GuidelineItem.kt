/*
 * Three guideline steps, each pairing a drawable with a string resource, and Parcelable so a step
 * can be passed in a Bundle.
 */
package com.veltelix.pirates.team.dress.filter.data.model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import com.veltelix.pirates.team.dress.filter.R
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
enum class GuidelineItem(@DrawableRes val image: Int = 0, @StringRes val description: Int = 0) :
    Parcelable {
    /**
     * Every entry passes both ids, so the 0 defaults are never used.
     */
    GUIDELINE_1(R.drawable.ic_example_guideline_1, R.string.step1_des),
    GUIDELINE_2(R.drawable.ic_example_guideline_2, R.string.step2_des),
    GUIDELINE_3(R.drawable.ic_example_guideline_3, R.string.step3_des);
}
