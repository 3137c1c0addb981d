/*
 * Builds Trivia and Profile messages and sends them through the base request. getGameInfo and
 * surrender return the id of the message they sent so the presenter can match replies, while
 * validateVideoAd takes its id from the caller and returns nothing.
 */
package com.drarotor.pasaj.games.trivia.game

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest
import com.drarotor.pasaj.messaging.request.model.Profile
import com.drarotor.pasaj.messaging.request.model.Trivia

class TriviaGameRequest(presenter: TriviaGameContract.Presenter) : WebSocketBaseRequest(presenter) {
    fun getGameInfo(gameId: Long): Long {
        val request = Trivia.getGame(gameId)
        send(request)
        return request.id
    }

    fun surrender(gameId: Long): Long {
        val request = Trivia.surrender(gameId)
        send(request)
        return request.id
    }

    fun validateVideoAd(requestId: Long, token: String) {
        send(Profile.validateRewardedVideo(requestId, token))
    }
}
