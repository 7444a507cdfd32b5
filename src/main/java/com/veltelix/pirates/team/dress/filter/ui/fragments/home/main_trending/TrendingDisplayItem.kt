package com.veltelix.pirates.team.dress.filter.ui.fragments.home.main_trending

import com.veltelix.pirates.team.dress.filter.data.model.Category

/** A page of the trending pager; MainFragment gives a labelled tab to [Header] pages only. */
sealed interface TrendingDisplayItem {
    /** The page listing one category's templates. */
    data class Header(val category: Category) : TrendingDisplayItem
}
