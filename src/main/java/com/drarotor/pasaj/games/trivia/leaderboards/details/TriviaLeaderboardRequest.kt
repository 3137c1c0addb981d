/*
 * Builds a leaderboard request for the given id, sends it and returns its id, which the presenter
 * matches against incoming replies.
 */
package com.drarotor.pasaj.games.trivia.leaderboards.details

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest
import com.drarotor.pasaj.messaging.request.model.Trivia

class TriviaLeaderboardRequest(presenter: TriviaLeaderboardContract.Presenter) : WebSocketBaseRequest(presenter) {

    fun getLeaderboard(leaderboardId: Int): Long {
        val request = Trivia.getLeaderboard(leaderboardId)
        send(request)
        return request.id
    }
}
