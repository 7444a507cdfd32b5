/*
 * Holds an emoji string and the text shown with it; both are empty by default.
 */
package com.veltelix.pirates.team.dress.filter.data.model

import androidx.annotation.Keep

@Keep
data class EmojiRandom(val emoji: String = "", val text: String = "")
