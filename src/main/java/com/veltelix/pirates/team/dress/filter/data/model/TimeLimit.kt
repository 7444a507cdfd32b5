/*
 * Selectable time limits with a label and a duration in milliseconds, e.g. 2m = 120000.
 */
package com.veltelix.pirates.team.dress.filter.data.model

import androidx.annotation.Keep

@Keep
enum class TimeLimit(val displayText: String, val duration: Long) {
    _1M("1m", 60 * 1000L),
    _2M("2m", 2 * 60 * 1000L),
    _3M("3m", 3 * 60 * 1000L)
}
