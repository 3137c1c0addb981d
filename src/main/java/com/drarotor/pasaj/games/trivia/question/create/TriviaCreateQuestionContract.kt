/*
 * Pairs the create-question screen with its presenter. The presenter loads subjects, submits a
 * question and fetches similar questions. The view answers each step through methods that return a
 * Runnable instead of acting at once.
 */
package com.drarotor.pasaj.games.trivia.question.create

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract
import com.drarotor.pasaj.model.games.trivia.TriviaCreateQuestion
import com.drarotor.pasaj.model.games.trivia.TriviaNewQuestionSubjects

interface TriviaCreateQuestionContract {

	interface View: WebSocketBaseContract.View {
		fun showGetSubjectsProgress(): Runnable
		fun hideGetSubjectsProgress(data: Any?): Runnable
		fun onQuestionSubjectsLoaded(subjects: TriviaNewQuestionSubjects): Runnable
		fun showSubmitQuestionProgress(): Runnable
		fun hideSubmitQuestionProgress(): Runnable
		fun onQuestionCreatedSuccessfully(): Runnable
		fun showSimilarQuestions(questions: ArrayList<String>): Runnable
		fun failedToLoadSimilarQuestions(): Runnable
	}

	interface Presenter: WebSocketBaseContract.Presenter {
		fun getSubjects()
		fun create(question: TriviaCreateQuestion)
		fun getSimilarQuestions(question: TriviaCreateQuestion)
	}
}
