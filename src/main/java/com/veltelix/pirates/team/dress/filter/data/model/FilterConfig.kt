package com.veltelix.pirates.team.dress.filter.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.veltelix.pirates.team.dress.filter.data.model.filter.ImagePair
import com.veltelix.pirates.team.dress.filter.data.model.filter.MyOutfit
import com.veltelix.pirates.team.dress.filter.data.model.filter.Quiz
import com.veltelix.pirates.team.dress.filter.data.model.filter.QuizBattle

/**
 * A filter's game data (`data_config` of a filter in config_filters.json). The JSON object's
 * "type" field holds a [TypeOfConfig] id, which AssetFilterConfigRepository maps to the subtype;
 * CameraFragment picks the overlay view by subtype. Each subtype writes its fields in order and
 * its CREATOR reads them back in the same order (Filter, which holds one, is passed as a nav arg).
 */
@Keep
sealed class FilterConfig : Parcelable {

    override fun describeContents(): Int = 0

    companion object {
        /** A CREATOR that rebuilds a subtype with [read] from its fields in writeToParcel's order. */
        inline fun <reified T> creator(crossinline read: (Parcel) -> T): Parcelable.Creator<T> =
            object : Parcelable.Creator<T> {
                override fun createFromParcel(parcel: Parcel): T = read(parcel)
                override fun newArray(size: Int): Array<T?> = arrayOfNulls(size)
            }

        fun Parcel.strings(): List<String> = createStringArrayList()!!
    }

    /** Two looks to choose from, each with its item lists and a thumbnail for the chooser. */
    @Keep
    data class OptionOutfit(
        val dress: MyOutfit = MyOutfit(),
        val shirt: MyOutfit = MyOutfit(),
        @Json(name = "thumb_dress") val thumbDress: String = "",
        @Json(name = "thumb_shirt") val thumbShirt: String = "",
    ) : FilterConfig() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dress.writeToParcel(dest, flags)
            shirt.writeToParcel(dest, flags)
            dest.writeString(thumbDress)
            dest.writeString(thumbShirt)
        }

        companion object {
            @JvmField
            val CREATOR = creator { OptionOutfit(MyOutfit.createFromParcel(it), MyOutfit.createFromParcel(it), it.readString()!!, it.readString()!!) }
        }

        /** The look the player picks. */
        enum class Option { DRESS, SHIRT }
    }

    /** A wedding outfit picked one item per step, in [OutfitStep] order. */
    @Keep
    data class OutfitWedding(
        val dress: List<String> = emptyList(),
        val shoes: List<String> = emptyList(),
        val flower: List<String> = emptyList(),
        val ring: List<String> = emptyList(),
        val accessories: List<String> = emptyList(),
        val cake: List<String> = emptyList(),
    ) : FilterConfig() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            listOf(dress, shoes, flower, ring, accessories, cake).forEach(dest::writeStringList)
        }

        companion object {
            @JvmField
            val CREATOR = creator { OutfitWedding(it.strings(), it.strings(), it.strings(), it.strings(), it.strings(), it.strings()) }
        }

        enum class OutfitStep {
            DRESS, SHOES, FLOWER, RING, ACCESSORIES, CAKE;

            /** The step after this one; null after the last. */
            fun next(): OutfitStep? = entries.getOrNull(ordinal + 1)
        }
    }

    /** Image paths shown two at a time, the player choosing one of each pair. */
    @Keep
    data class ThisOrThat(val paths: List<String> = emptyList()) : FilterConfig() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeStringList(paths)
        }

        companion object {
            @JvmField
            val CREATOR = creator { ThisOrThat(it.strings()) }
        }
    }

    /** A tapping race: the player's level images against an enemy's score. */
    @Keep
    data class TapBattleChallenge(
        @Json(name = "start_score") val startScore: Int = 0,
        @Json(name = "enemy_score") val enemyScore: Int = 0,
        @Json(name = "tap_score") val tapScore: Int = 0,
        val levels: List<String> = emptyList(),
        val enemy: String = "",
    ) : FilterConfig() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(startScore)
            dest.writeInt(enemyScore)
            dest.writeInt(tapScore)
            dest.writeStringList(levels)
            dest.writeString(enemy)
        }

        companion object {
            @JvmField
            val CREATOR = creator { TapBattleChallenge(it.readInt(), it.readInt(), it.readInt(), it.strings(), it.readString()!!) }
        }
    }

    /** Rounds of two-answer questions whose winners meet in the next round. */
    @Keep
    data class BattleRound(@Json(name = "quizzes_battle") val quizzesBattle: List<QuizBattle> = emptyList()) : FilterConfig() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeTypedList(quizzesBattle)
        }

        companion object {
            @JvmField
            val CREATOR = creator { BattleRound(it.createTypedArrayList(QuizBattle.CREATOR)!!) }
        }
    }

    /** A character built from body, face, skin and clothes images picked on a keyboard. */
    @Keep
    data class DTIKeyboard(
        val body: List<String> = emptyList(),
        val faces: List<String> = emptyList(),
        val skins: List<String> = emptyList(),
        val shirts: List<String> = emptyList(),
        val shoes: List<String> = emptyList(),
        val dresses: List<String> = emptyList(),
    ) : FilterConfig() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            listOf(body, faces, skins, shirts, shoes, dresses).forEach(dest::writeStringList)
        }

        companion object {
            @JvmField
            val CREATOR = creator { DTIKeyboard(it.strings(), it.strings(), it.strings(), it.strings(), it.strings(), it.strings()) }
        }
    }

    /** Items the player places into a ranked list. */
    @Keep
    data class Ranking(val rankings: List<Quiz> = emptyList()) : FilterConfig() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeTypedList(rankings)
        }

        companion object {
            @JvmField
            val CREATOR = creator { Ranking(it.createTypedArrayList(Quiz.CREATOR)!!) }
        }
    }

    /** Image pairs that fall in turn; the picks lead to a result compared with [finalResult]. */
    @Keep
    data class ImageMatcher(
        @Json(name = "image_pairs") val imagePairs: List<ImagePair> = emptyList(),
        @Json(name = "final_result") val finalResult: String = "",
        val target: String = "",
        val default: String = "",
        val enemy: String = "",
    ) : FilterConfig() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeTypedList(imagePairs)
            listOf(finalResult, target, default, enemy).forEach(dest::writeString)
        }

        companion object {
            @JvmField
            val CREATOR = creator { ImageMatcher(it.createTypedArrayList(ImagePair.CREATOR)!!, it.readString()!!, it.readString()!!, it.readString()!!, it.readString()!!) }
        }
    }

    /** A model dressed by cycling through jackets, shirts, dresses and shoes. */
    @Keep
    data class DressJess(
        val model: String = "",
        val jackets: List<String> = emptyList(),
        val shirts: List<String> = emptyList(),
        val dresses: List<String> = emptyList(),
        val shoes: List<String> = emptyList(),
    ) : FilterConfig() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(model)
            listOf(jackets, shirts, dresses, shoes).forEach(dest::writeStringList)
        }

        companion object {
            @JvmField
            val CREATOR = creator { DressJess(it.readString()!!, it.strings(), it.strings(), it.strings(), it.strings()) }
        }
    }

    /** A keyboard whose answer card shows one of [items]. */
    @Keep
    data class SquidKeyboard(val items: List<String> = emptyList()) : FilterConfig() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeStringList(items)
        }

        companion object {
            @JvmField
            val CREATOR = creator { SquidKeyboard(it.strings()) }
        }

        /** The items in a new random order, so each round shows them differently. */
        fun getRandomItems(): List<String> = items.shuffled()
    }
}
