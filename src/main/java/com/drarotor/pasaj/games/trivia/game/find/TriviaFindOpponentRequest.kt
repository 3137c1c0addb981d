/*
 * Builds and sends the cancel-new-game message for an interim id, returning the message id so
 * replies can be matched.
 */
package com.drarotor.pasaj.games.trivia.game.find

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest
import com.drarotor.pasaj.messaging.request.model.Trivia

class TriviaFindOpponentRequest(presenter: TriviaFindOpponentContract.Presenter) :
    WebSocketBaseRequest(presenter) {
    fun cancelSearch(interimId: Long): Long {
        return Trivia.cancelNewGame(interimId).also { send(it) }.id
    }
}
