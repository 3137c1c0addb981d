/*
 * Models one trivia question during play: its choices, the correct answer, the player's and
 * opponent's answers, and helper state. Answers are parcelable numerical enums, with fixed
 * instances for special states and numeric answers built by create. The default methods work out
 * correctness and helper eligibility from these fields.
 */
package com.drarotor.pasaj.model.games.trivia

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.gson.NumericalEnum
import com.drarotor.pasaj.util.prefs.SharedPreference
import androidx.annotation.Keep

interface TriviaQuestionInfo: Parcelable {
    val id: Int
    val question: String
    /**
     * Converts a zero-based choice position to the one-based form and back, so toAnswerIndex(0) is
     * 1 and toIndex(1) is 0.
     */
    fun toAnswerIndex(index: Int) = index + 1
    fun toIndex(index: Int) = index - 1
    val choices: ArrayList<String>
    val correctAnswer: Int
    var playersAnswer: Answer
    /**
     * True only when the answer passes the isNumeric check and its number equals correctAnswer;
     * the fixed instances are built with numericalVal 0, so their answer is 0.
     */
    val isAnswerCorrect: Boolean get() { with(playersAnswer) { return isNumeric && answer == correctAnswer } }
    var answeringFinished: Boolean
    val opponentsAnswer: Answer
    val usersAnswers: ArrayList<Int>
    val isOpponentAnswerCorrect: Boolean get() { with(opponentsAnswer) { return isNumeric && answer == correctAnswer } }
    val removedChoices: HashSet<Int>
    var usedHelper: TriviaQuestionHelper?
    var additionalChanceAnswer: Answer
    private fun haveUsedHelper() = usedHelper != null

    /**
     * Allowed only while no helper is recorded for this question and the player's answer is still
     * NOT_PLAYED.
     */
    fun canUseHelper(round: TriviaRoundInfo<*>, helper: TriviaQuestionHelper): Boolean = !haveUsedHelper() && playersAnswer == Answer.NOT_PLAYED
    /**
     * An exact match counts as affordable, so 50 coins against a price of 50 returns true.
     */
    fun canPurchaseHelper(round: TriviaRoundInfo<*>, helper: TriviaQuestionHelper) = SharedPreference.SecureUserBasedDefault.getInstance().coins >= round.getHelperPrice(helper)

    @Keep
    @JsonAdapter(Answer::class)
    class Answer(private val value: Int = Int.MIN_VALUE, private val numericalVal: Int = 0): NumericalEnum<Answer>(value, numericalVal.toLong()), Parcelable {
        val answer = numericalVal

        companion object {
            @field:SerializedName("-2") @JvmField val SKIPPED = Answer(-2)
            @field:SerializedName("-1") @JvmField val NOT_PLAYED = Answer(-1)
            @field:SerializedName("0") @JvmField val NOT_ANSWERED = Answer(0)
            @JvmField val ANSWERED = Answer()
            fun create(numericalVal: Int) = Answer(numericalVal = numericalVal)

            @JvmField val CREATOR = object: Parcelable.Creator<Answer> {
                override fun createFromParcel(parcel: Parcel) = with(parcel) { Answer(readInt(), readInt()) }
                override fun newArray(size: Int) = arrayOfNulls<Answer>(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The fields are written as value and then numericalVal, the same order that CREATOR
            // reads them back in.
            dest.writeInt(value)
            dest.writeInt(numericalVal)
        }

        override fun getNumericalObject(value: Long) = Answer(numericalVal = value.toInt())
    }
}
