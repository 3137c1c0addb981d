/*
 * Builds the change-subjects message for a game, sends it, and returns the message id, which the
 * presenter compares against reply ids.
 */
package com.drarotor.pasaj.games.trivia.subject.game

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest
import com.drarotor.pasaj.messaging.request.model.Trivia

class TriviaGameSubjectSelectionRequest(presenter: TriviaGameSubjectSelectionContract.Presenter) : WebSocketBaseRequest(presenter) {
    fun changeSubjects(gameId: Long): Long {
        val request = Trivia.changeGameSubjects(gameId)
        send(request)
        return request.id
    }
}
