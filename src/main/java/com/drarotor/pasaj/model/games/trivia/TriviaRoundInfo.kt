/*
 * Contract for a trivia round's questions, timer and helper pricing, where the current question
 * follows from which questions have finished answering.
 */
package com.drarotor.pasaj.model.games.trivia

import android.os.Parcelable

interface TriviaRoundInfo<out QuestionModel : TriviaQuestionInfo> : Parcelable {
    val isRoundAnsweringFinished: Boolean
    var questions: ArrayList<@UnsafeVariance QuestionModel>
    /**
     * Throws on an empty list, because the index then falls back to lastIndex, which is -1.
     */
    val currentQuestion: QuestionModel get() = questions[currentQuestionIndex]

    // First question not yet answered, or the last one when all are finished
    val currentQuestionIndex: Int
        get() {
            return questions.indexOfFirst { !it.answeringFinished }
                    .takeIf { it >= 0 } ?: questions.lastIndex
        }

    var time: Int
    /**
     * Treats time as seconds, so 15 gives 15000.
     */
    val timeMillis: Int get() = time * 1000

    var narrowChoicesPrice: Int
    var doubleChancePrice: Int
    var usersAnswersPrice: Int
    fun getHelperPrice(helper: TriviaQuestionHelper): Int

    fun getHelperUsageTimes(helper: TriviaQuestionHelper): Int
}
