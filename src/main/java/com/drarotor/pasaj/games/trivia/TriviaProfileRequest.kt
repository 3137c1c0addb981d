/*
 * Sends the trivia profile screen's web socket messages. The start and reject calls return the id
 * of the message they sent, which the presenter compares against later callbacks.
 */
package com.drarotor.pasaj.games.trivia

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest
import com.drarotor.pasaj.messaging.request.model.Trivia
import com.drarotor.pasaj.model.games.trivia.TriviaNewGameExtensionPlans

//region TriviaProfileRequest web socket
class TriviaProfileRequest(presenter: TriviaProfileContract.Presenter) :
    WebSocketBaseRequest(presenter) {
    //region Requests
    fun getProfileInfo() = send(Trivia.getProfile())

    fun clearHistory() = send(Trivia.clearHistory())

    /**
     * Builds the message, sends it through also, then returns that same message's id.
     */
    fun startNewGame(plan: TriviaNewGameExtensionPlans, userSId: Int): Long =
        Trivia.startNewGame(plan, userSId).also(::send).id

    fun rejectRequest(opponentSId: Int, block: Boolean): Long =
        Trivia.rejectRequest(opponentSId, block).also(::send).id
    //endregion
}
//endregion
