/*
 * Returns one list of an outfit option's dress items followed by its shirt items.
 */
@file:JvmName("FilterKt")

package com.veltelix.pirates.team.dress.filter.data.model

import com.veltelix.pirates.team.dress.filter.data.model.filter.getAllItems as getMyOutfitItems

fun FilterConfig.OptionOutfit.getAllItems() : List<String> {
    return dress.getMyOutfitItems() + shirt.getMyOutfitItems()
}
