/*
 * Models one two-choice battle question read from JSON by Moshi's field names and passed as a
 * Parcelable. It holds an id, the question text, the left and right answers and the correct
 * answer. writeToParcel writes the five strings in that order and Creator.createFromParcel reads
 * them back in the same order, so both must change together.
 */
package com.veltelix.pirates.team.dress.filter.data.model.filter

import com.squareup.moshi.Json
import android.os.Parcel
import android.os.Parcelable

data class QuizBattle(
    @Json(name = "id") val id: String = "",
    @Json(name = "question") val question: String = "",
    @Json(name = "answer_left") val answerLeft: String = "",
    @Json(name = "answer_right") val answerRight: String = "",
    @Json(name = "correct_answer") val correctAnswer: String = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuizBattle> = Creator()
    }

    class Creator : Parcelable.Creator<QuizBattle> {
        override fun createFromParcel(parcel: Parcel): QuizBattle {
            // Every field is non-null when written, so these !! reads throw only on a parcel that
            // writeToParcel did not produce.
            return QuizBattle(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<QuizBattle?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(question)
        dest.writeString(answerLeft)
        dest.writeString(answerRight)
        dest.writeString(correctAnswer)
    }
}
