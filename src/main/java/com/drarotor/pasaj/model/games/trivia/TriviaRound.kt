/*
 * Holds one trivia round's timing, helper prices and next-round subject options as read from JSON,
 * and prices the answer helpers for the rest of the round. Gson fills the serialized fields, and
 * then postProcess must run to build the question list from the encrypted payload, because Gson
 * skips that list. Helper pricing reads the list from currentQuestionIndex onward, so it depends
 * on postProcess having run first.
 */
package com.drarotor.pasaj.model.games.trivia

import android.os.Parcelable

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.drarotor.pasaj.component.gson.PostProcessingEnabler
import com.drarotor.pasaj.component.singleton.Native

import kotlinx.parcelize.Parcelize

@Parcelize
data class TriviaRound(
    @SerializedName("rn") var roundNumber: Int,
    @SerializedName("t") override var time: Int,
    @SerializedName("te") var timeExtension: Int,
    @SerializedName("tep") var timeExtensionPrice: Int,
    @SerializedName("dcp") override var doubleChancePrice: Int,
    @SerializedName("uap") override var usersAnswersPrice: Int,
    @SerializedName("ncp") override var narrowChoicesPrice: Int,
    @SerializedName("nrs") var nextRoundSubjects: ArrayList<TriviaSubject>?,
    @SerializedName("nscp") var nextSubjectChangePrice: TriviaGameSubjectChangePrice,
    @SerializedName("q") var encryptedQuestions: String,
    @Transient override var questions: ArrayList<TriviaQuestion>
) : Parcelable, TriviaRoundInfo<TriviaQuestion>, PostProcessingEnabler.GsonPostProcessable {

    /**
     * The base price is multiplied by the usage count, so each earlier use raises the cost: with
     * doubleChancePrice 10 and one remaining question already using DOUBLE_CHANCE, the price is 10
     * × 2 = 20; any other helper costs 0.
     */
    override fun getHelperPrice(helper: TriviaQuestionHelper): Int =
        when (helper) {
            TriviaQuestionHelper.TIME_EXTENSION -> timeExtensionPrice
            TriviaQuestionHelper.DOUBLE_CHANCE -> doubleChancePrice
            TriviaQuestionHelper.NARROW_CHOICES -> narrowChoicesPrice
            TriviaQuestionHelper.USERS_ANSWERS -> usersAnswersPrice
            else -> 0
        } * getHelperUsageTimes(helper)

    // Uses of the helper among the remaining questions plus one; 0 for any other helper
    override fun getHelperUsageTimes(helper: TriviaQuestionHelper): Int {
        // These are the questions from currentQuestionIndex to the end, e.g. 5 questions at index
        // 2 gives the last 3. takeLast throws if currentQuestionIndex exceeds questions.size.
        val remainingQuestions = questions.takeLast(questions.size - currentQuestionIndex)
        return when (helper) {
            TriviaQuestionHelper.TIME_EXTENSION ->
                remainingQuestions.count { it.usedHelper == TriviaQuestionHelper.TIME_EXTENSION }
            TriviaQuestionHelper.DOUBLE_CHANCE ->
                remainingQuestions.count { it.usedHelper == TriviaQuestionHelper.DOUBLE_CHANCE }
            TriviaQuestionHelper.NARROW_CHOICES ->
                remainingQuestions.count { it.usedHelper == TriviaQuestionHelper.NARROW_CHOICES }
            TriviaQuestionHelper.USERS_ANSWERS ->
                remainingQuestions.count { it.usedHelper == TriviaQuestionHelper.USERS_ANSWERS }
            else -> -1
        } + 1
    }

    /**
     * Converts seconds to milliseconds, e.g. 15 becomes 15000.
     */
    fun getTimeExtensionMillis(): Int = timeExtension * 1000

    /**
     * True only while the current index sits on the last question; an empty list has lastIndex -1.
     */
    override val isRoundAnsweringFinished: Boolean
        get() = currentQuestionIndex == questions.lastIndex

    // The questions arrive encrypted and are decrypted natively before parsing
    override fun postProcess(gson: Gson) {
        val decryptedQuestions = String(Native.dtq(encryptedQuestions.toByteArray()), Charsets.UTF_8)
        // The parameterized TypeToken keeps the element type, which ArrayList::class alone loses
        // to erasure.
        questions = gson.fromJson<ArrayList<TriviaQuestion>>(
            decryptedQuestions,
            TypeToken.getParameterized(ArrayList::class.java, TriviaQuestion::class.java).type
        )
    }
}
