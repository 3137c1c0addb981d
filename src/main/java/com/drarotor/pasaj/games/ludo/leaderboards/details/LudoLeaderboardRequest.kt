/*
 * Sends the leaderboard query for one id and returns the id of the built request, which the
 * presenter keeps to match the reply.
 */
package com.drarotor.pasaj.games.ludo.leaderboards.details

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest
import com.drarotor.pasaj.messaging.request.model.Ludo

class LudoLeaderboardRequest(presenter: LudoLeaderboardContract.Presenter) : WebSocketBaseRequest(presenter) {
    fun getLeaderboard(leaderboardId: Int): Long {
        val request = Ludo.getLeaderboard(leaderboardId)
        send(request)
        return request.id
    }
}
