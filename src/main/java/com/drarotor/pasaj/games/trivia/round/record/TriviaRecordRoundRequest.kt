/*
 * Wraps the record answer call: it builds the request from the batch payload, skipped count and
 * answers, sends it, and returns the request id so the presenter can match replies.
 */
package com.drarotor.pasaj.games.trivia.round.record

import com.drarotor.pasaj.games.trivia.round.TriviaRoundRequest
import com.drarotor.pasaj.messaging.request.model.Trivia
import org.json.JSONArray

class TriviaRecordRoundRequest(presenter: TriviaRecordRoundContract.Presenter) : TriviaRoundRequest<TriviaRecordRoundContract.Presenter>(presenter) {
    fun answer(batchPayload: String, skipped: Int, answers: JSONArray): Long {
        val request = Trivia.answerRecord(batchPayload, skipped, answers)
        send(request)
        return request.id
    }
}
