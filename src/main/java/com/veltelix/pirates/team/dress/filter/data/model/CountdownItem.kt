/*
 * Countdown timer choices, each with a badge image, a label and a length in seconds. Label and
 * duration are kept in step by hand, so _10S shows "10s" and lasts 10.
 */
package com.veltelix.pirates.team.dress.filter.data.model

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import com.veltelix.pirates.team.dress.filter.R

@Keep
enum class CountdownItem(@DrawableRes val imageCountdown: Int, val displayTime: String,val duration: Int) {

    _0S(R.drawable._0s, "0s", 0),
    _3S(R.drawable._3s, "3s", 3),
    _5S(R.drawable._5s, "5s", 5),
    _10S(R.drawable._10s, "10s", 10),
    _15S(R.drawable._15s, "15s", 15);
}
