/*
 * Reading leaderboards sends a new Ludo leaderboards request each time and returns that request's
 * id, which the presenter uses to match replies.
 */
package com.drarotor.pasaj.games.ludo.leaderboards

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest
import com.drarotor.pasaj.messaging.request.model.Ludo

class LudoLeaderboardsRequest(presenter: LudoLeaderboardsContract.Presenter) : WebSocketBaseRequest(presenter) {
    val leaderboards: Long get() {
        val data = Ludo.getLeaderboards()
        send(data)
        return data.id
    }
}
