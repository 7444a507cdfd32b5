/*
 * Pairs a time limit with whether it is selected, which is false by default.
 */
package com.veltelix.pirates.team.dress.filter.data.model

import androidx.annotation.Keep

@Keep
data class TimeLimitSelector(
    val timeLimit: TimeLimit,
    val selected: Boolean = false
)
