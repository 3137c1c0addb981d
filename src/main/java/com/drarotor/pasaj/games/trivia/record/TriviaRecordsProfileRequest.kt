/*
 * Builds the trivia record-profile request with Trivia.getRecordProfile, sends it through the
 * inherited send method and returns that request's id to the caller.
 */
package com.drarotor.pasaj.games.trivia.record

import com.drarotor.pasaj.messaging.request.WebSocketRequest
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest
import com.drarotor.pasaj.messaging.request.model.Trivia

class TriviaRecordsProfileRequest(presenter: TriviaRecordsProfileContract.Presenter) :
    WebSocketBaseRequest(presenter) {
    fun getProfileInfo(): Long {
        val request: WebSocketRequest = Trivia.getRecordProfile()
        send(request)
        return request.id
    }
}
