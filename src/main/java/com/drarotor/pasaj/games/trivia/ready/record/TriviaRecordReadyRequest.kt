/*
 * Builds and sends the record messages, which either start or resume a record attempt or submit a
 * finished batch of answers. Each method returns the id of the message it sent.
 */
package com.drarotor.pasaj.games.trivia.ready.record

import com.drarotor.pasaj.games.trivia.ready.TriviaReadyRequest
import com.drarotor.pasaj.messaging.request.model.Trivia
import org.json.JSONArray

class TriviaRecordReadyRequest constructor(presenter: TriviaRecordReadyContract.Presenter) :
    TriviaReadyRequest<TriviaRecordReadyContract.Presenter>(presenter) {

    /**
     * A null payload starts a new attempt, while a stored batch payload resumes one.
     */
    fun start(subjectId: Int, payload: String? = null): Long {
        val request = Trivia.startRecord(subjectId, payload)
        send(request)
        return request.id
    }

    fun answer(batchPayload: String, skipped: Int, answers: JSONArray): Long {
        val request = Trivia.answerRecord(batchPayload, skipped, answers)
        send(request)
        return request.id
    }
}
