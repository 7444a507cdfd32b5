/*
 * Pairs one countdown option with whether it is currently selected; it is unselected by default.
 */
package com.veltelix.pirates.team.dress.filter.data.model

import androidx.annotation.Keep

@Keep
data class CountdownSelector(val countDownItem: CountdownItem, val isSelected: Boolean = false)
