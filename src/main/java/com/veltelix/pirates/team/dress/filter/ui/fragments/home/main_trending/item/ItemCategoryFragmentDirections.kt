package com.veltelix.pirates.team.dress.filter.ui.fragments.home.main_trending.item

import android.os.Bundle
import androidx.navigation.NavDirections
import com.veltelix.pirates.team.dress.filter.R

/** The navigation actions that leave a category page. */
object ItemCategoryFragmentDirections {
    /** To the screen that records with the template's filter (the camera, which reads "filterId"). */
    private data class ToSelectImage(val filterTag: String) : NavDirections {
        override val actionId: Int = R.id.action_itemCategoryFragment_to_selectImageFragment
        override val arguments: Bundle get() = Bundle().apply { putString("filterId", filterTag) }
    }

    fun actionItemCategoryFragmentToSelectImageFragment(filterTag: String): NavDirections = ToSelectImage(filterTag)
}
