/*
 * Sends the message that starts a trivia game round and returns that message's id.
 */
package com.drarotor.pasaj.games.trivia.ready.game

import com.drarotor.pasaj.games.trivia.ready.TriviaReadyRequest
import com.drarotor.pasaj.messaging.request.model.Trivia

class TriviaGameReadyRequest constructor(presenter: TriviaGameReadyContract.Presenter) :
    TriviaReadyRequest<TriviaGameReadyContract.Presenter>(presenter) {

    fun start(gameId: Long, subjectId: Int): Long {
        val request = Trivia.startRound(gameId, subjectId)
        send(request)
        // The caller keeps this id to match it with the later reply.
        return request.id
    }
}
