/*
 * Names six filters, and each one's id string is spelled exactly like its constant name, so the id
 * and the name give the same text.
 */
package com.veltelix.pirates.team.dress.filter.data.model.filter

import androidx.annotation.Keep

@Keep
enum class FilterId(val id : String){
    Outfit_Fallitems("Outfit_Fallitems"),
    Outfit_Tryitem("Outfit_Tryitem"),
    Outfit_Cleangirl("Outfit_Cleangirl"),
    Outfit_Queengirl("Outfit_Queengirl"),
    Outfit_Summer("Outfit_Summer"),
    Roblox_Fallitem("Roblox_Fallitem")
}
