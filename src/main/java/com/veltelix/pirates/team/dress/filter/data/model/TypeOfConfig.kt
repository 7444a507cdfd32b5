/*
 * Kinds of config, each with a fixed snake_case string id, e.g. MY_OUTFIT is "my_outfit"; @Keep
 * stops shrinkers from renaming or removing the constants.
 */
package com.veltelix.pirates.team.dress.filter.data.model

import androidx.annotation.Keep

@Keep
enum class TypeOfConfig(
    val id: String
) {
    MY_OUTFIT("my_outfit"),
    OUTFIT_WEDDING ("outfit_wedding"),
    THIS_OR_THAT("this_or_that"),
    TAP_BATTLE_CHALLENGE("tap_battle_challenge"),
    BATTLE_ROUND("battle_round"),
    DTI_KEYBOARD("dti_keyboard"),
    RANKING("ranking"),
    IMAGE_MATCHER("image_matcher"),
    DRESS_JESS("dress_jess"),
    SQUID_KEYBOARD("squid_keyboard")
}
