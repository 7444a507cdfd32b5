package com.veltelix.pirates.team.dress.filter.ui.fragments.home.main_trending.item

import com.veltelix.pirates.team.dress.filter.data.model.Video

/**
 * An entry of a category page: [value] is what it stands for (the category id for the page
 * itself, a filter id for each template in it), [order] its place, [thumbUrl] its picture, and
 * [video] the sample video that a template's tap opens in the reels.
 */
data class ItemCategory(val order: Int, val value: String, val thumbUrl: String = "", val caption: String = "", val video: Video? = null)
