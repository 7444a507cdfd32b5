/*
 * Lists the content categories. Each pairs a string id with a string resource for its label and a
 * drawable for its icon.
 */
package com.veltelix.pirates.team.dress.filter.data.model

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import com.veltelix.pirates.team.dress.filter.R

@Keep
enum class Category(val id: String, @StringRes val displayName: Int, @DrawableRes val icon: Int) {
    TRENDING("trending", R.string.category1, R.drawable.ic_category1),
    /**
     * Ids do not follow the constant names; RENAIS carries "my_outfit". Code that matches stored
     * ids must compare against id, not name().
     */
    RENAIS("my_outfit", R.string.category2, R.drawable.ic_category2),
    POSE("dress_impress", R.string.category3, R.drawable.ic_category3),
    AI_GUESSED("ranking_outfit", R.string.category4, R.drawable.ic_category4),
    REACT("dress_challenge", R.string.category5, R.drawable.ic_category5),
    MIMIC("dressjess", R.string.category6, R.drawable.ic_category6);

}
