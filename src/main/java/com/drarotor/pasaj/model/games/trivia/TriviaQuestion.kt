/*
 * Holds one trivia question: its text, its choices, the index of the correct answer, both sides'
 * answers and the answer counts, plus local state for a helper used on this question. It is read
 * and written as JSON and can be passed between Android components as a Parcelable.
 */
package com.drarotor.pasaj.model.games.trivia

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.model.games.trivia.TriviaQuestionInfo.Answer

import kotlinx.parcelize.Parcelize

@Parcelize
data class TriviaQuestion(@SerializedName("i") override var id: Int = 0,
                          @SerializedName("q") override var question: String = "",
                          @SerializedName("c") override var choices: ArrayList<String> = arrayListOf(),
                          @SerializedName("oa") override var opponentsAnswer: Answer = Answer.NOT_PLAYED,
                          @SerializedName("pa") override var playersAnswer: Answer = Answer.NOT_PLAYED,
                          @SerializedName("ca") override var correctAnswer: Int = 0,
                          @SerializedName("ua") override var usersAnswers: ArrayList<Int> = arrayListOf(),
                          @Transient override var usedHelper: TriviaQuestionHelper? = null,
                          @Transient override var removedChoices: HashSet<Int> = HashSet(2),
                          @Transient override var additionalChanceAnswer: Answer = Answer.NOT_PLAYED,
                          @Transient override var answeringFinished: Boolean = false): TriviaQuestionInfo, Parcelable
