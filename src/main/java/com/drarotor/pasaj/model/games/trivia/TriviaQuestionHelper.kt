/*
 * Defines the five trivia helpers as fixed instances, each built from an integer code 0 to 4 and
 * given the same number as its serialized name.
 */
package com.drarotor.pasaj.model.games.trivia

import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.gson.Enum

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonAdapter(TriviaQuestionHelper::class)
class TriviaQuestionHelper(private val value: Int): Enum<TriviaQuestionHelper>(value), Parcelable {
    /**
     * Constants are built once, so compare by code rather than by identity after parcelling or
     * parsing.
     */
    companion object {
        @JvmField
        @SerializedName("0")
        val TIME_EXTENSION = TriviaQuestionHelper(0)

        @JvmField
        @SerializedName("1")
        val DOUBLE_CHANCE = TriviaQuestionHelper(1)

        @JvmField
        @SerializedName("2")
        val NARROW_CHOICES = TriviaQuestionHelper(2)

        @JvmField
        @SerializedName("3")
        val USERS_ANSWERS = TriviaQuestionHelper(3)

        /**
         * Code 4 is the highest, and a new helper needs a new unused code.
         */
        @JvmField
        @SerializedName("4")
        val SKIP_QUESTION = TriviaQuestionHelper(4)
    }
}
