/*
 * Flattens every category list into one, jackets first and extras last, with duplicates kept.
 */
@file:JvmName("MyOutfitKt")

package com.veltelix.pirates.team.dress.filter.data.model.filter

fun MyOutfit.getAllItems(): List<String> {
    val lists = listOf(jackets, shirts, dresses, earrings, pants, necklaces, accessories, shoes, jewelry, top, bags, hairs, hats, extras)
    return lists.flatten()
}
