/*
 * Builds a trivia leaderboards request for the record or the regular table, sends it through the
 * websocket base request and returns the sent request's id.
 */
package com.drarotor.pasaj.games.trivia.leaderboards

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest
import com.drarotor.pasaj.messaging.request.model.Trivia

class TriviaLeaderboardsRequest(presenter: TriviaLeaderboardsContract.Presenter) : WebSocketBaseRequest(presenter) {
    fun getLeaderboards(isRecord: Boolean): Long {
        val request = Trivia.getLeaderboards(isRecord)
        send(request)
        return request.id
    }
}
