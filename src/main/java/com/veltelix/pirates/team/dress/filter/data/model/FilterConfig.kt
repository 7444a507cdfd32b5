package com.veltelix.pirates.team.dress.filter.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.veltelix.pirates.team.dress.filter.data.model.filter.ImagePair
import com.veltelix.pirates.team.dress.filter.data.model.filter.MyOutfit
import com.veltelix.pirates.team.dress.filter.data.model.filter.Quiz
import com.veltelix.pirates.team.dress.filter.data.model.filter.QuizBattle
import kotlinx.parcelize.Parcelize

/**
 * A filter's game data (`data_config` of a filter in config_filters.json). The JSON object's
 * "type" field holds a [TypeOfConfig] id, which AssetFilterConfigRepository maps to the subtype;
 * CameraFragment picks the overlay view by subtype. Parcelable because Filter, which holds one,
 * is passed as a nav arg.
 */
@Keep
sealed class FilterConfig : Parcelable {

    /** Two looks to choose from, each with its item lists and a thumbnail for the chooser. */
    @Keep
    @Parcelize
    data class OptionOutfit(
        val dress: MyOutfit = MyOutfit(),
        val shirt: MyOutfit = MyOutfit(),
        @Json(name = "thumb_dress") val thumbDress: String = "",
        @Json(name = "thumb_shirt") val thumbShirt: String = "",
    ) : FilterConfig() {
        /** The look the player picks. */
        enum class Option { DRESS, SHIRT }
    }

    /** A wedding outfit picked one item per step, in [OutfitStep] order. */
    @Keep
    @Parcelize
    data class OutfitWedding(
        val dress: List<String> = emptyList(),
        val shoes: List<String> = emptyList(),
        val flower: List<String> = emptyList(),
        val ring: List<String> = emptyList(),
        val accessories: List<String> = emptyList(),
        val cake: List<String> = emptyList(),
    ) : FilterConfig() {
        enum class OutfitStep {
            DRESS, SHOES, FLOWER, RING, ACCESSORIES, CAKE;

            /** The step after this one; null after the last. */
            fun next(): OutfitStep? = entries.getOrNull(ordinal + 1)
        }
    }

    /** Image paths shown two at a time, the player choosing one of each pair. */
    @Keep
    @Parcelize
    data class ThisOrThat(val paths: List<String> = emptyList()) : FilterConfig()

    /** A tapping race: the player's level images against an enemy's score. */
    @Keep
    @Parcelize
    data class TapBattleChallenge(
        @Json(name = "start_score") val startScore: Int = 0,
        @Json(name = "enemy_score") val enemyScore: Int = 0,
        @Json(name = "tap_score") val tapScore: Int = 0,
        val levels: List<String> = emptyList(),
        val enemy: String = "",
    ) : FilterConfig()

    /** Rounds of two-answer questions whose winners meet in the next round. */
    @Keep
    @Parcelize
    data class BattleRound(@Json(name = "quizzes_battle") val quizzesBattle: List<QuizBattle> = emptyList()) : FilterConfig()

    /** A character built from body, face, skin and clothes images picked on a keyboard. */
    @Keep
    @Parcelize
    data class DTIKeyboard(
        val body: List<String> = emptyList(),
        val faces: List<String> = emptyList(),
        val skins: List<String> = emptyList(),
        val shirts: List<String> = emptyList(),
        val shoes: List<String> = emptyList(),
        val dresses: List<String> = emptyList(),
    ) : FilterConfig()

    /** Items the player places into a ranked list. */
    @Keep
    @Parcelize
    data class Ranking(val rankings: List<Quiz> = emptyList()) : FilterConfig()

    /** Image pairs that fall in turn; the picks lead to a result compared with [finalResult]. */
    @Keep
    @Parcelize
    data class ImageMatcher(
        @Json(name = "image_pairs") val imagePairs: List<ImagePair> = emptyList(),
        @Json(name = "final_result") val finalResult: String = "",
        val target: String = "",
        val default: String = "",
        val enemy: String = "",
    ) : FilterConfig()

    /** A model dressed by cycling through jackets, shirts, dresses and shoes. */
    @Keep
    @Parcelize
    data class DressJess(
        val model: String = "",
        val jackets: List<String> = emptyList(),
        val shirts: List<String> = emptyList(),
        val dresses: List<String> = emptyList(),
        val shoes: List<String> = emptyList(),
    ) : FilterConfig()

    /** A keyboard whose answer card shows one of [items]. */
    @Keep
    @Parcelize
    data class SquidKeyboard(val items: List<String> = emptyList()) : FilterConfig() {
        /** The items in a new random order, so each round shows them differently. */
        fun getRandomItems(): List<String> = items.shuffled()
    }
}
