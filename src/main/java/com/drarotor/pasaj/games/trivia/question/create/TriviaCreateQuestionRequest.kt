/*
 * Sends trivia question-creation messages through the WebSocket base request. Each method builds a
 * request with Trivia, sends it, and returns that request's id.
 */
package com.drarotor.pasaj.games.trivia.question.create

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest
import com.drarotor.pasaj.messaging.request.model.Trivia
import org.json.JSONObject
import androidx.annotation.Keep

@Keep
class TriviaCreateQuestionRequest(presenter: TriviaCreateQuestionContract.Presenter) : WebSocketBaseRequest(presenter) {
	fun create(question: JSONObject): Long {
		val request = Trivia.createQuestion(question)
		send(request)
		return request.id
	}

	/**
	 * Takes a question JSON like create does, but builds a similar-questions request instead of a
	 * creation request.
	 */
	fun getSimilarQuestions(question: JSONObject): Long {
		val request = Trivia.getSimilarQuestions(question)
		send(request)
		return request.id
	}

	fun getSubjects(): Long {
		val request = Trivia.getNewQuestionSubjects()
		send(request)
		return request.id
	}
}
