/*
 * Builds a Battleship leaderboards request and sends it on every read of the property, then
 * returns that request's id.
 */
package com.drarotor.pasaj.games.battleship.leaderboards

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest
import com.drarotor.pasaj.messaging.request.model.Battleship

class BattleshipLeaderboardsRequest(presenter: BattleshipLeaderboardsContract.Presenter) : WebSocketBaseRequest(presenter) {
    val leaderboards: Long
        get() = Battleship.getLeaderboards().apply { send(this) }.id
}
