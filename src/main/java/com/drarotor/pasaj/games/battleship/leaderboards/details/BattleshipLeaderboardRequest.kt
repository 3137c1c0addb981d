/*
 * Builds a Battleship leaderboard message for an id, sends it through the base request's send and
 * returns that message's id to the caller.
 */
package com.drarotor.pasaj.games.battleship.leaderboards.details

import androidx.annotation.Keep
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest
import com.drarotor.pasaj.messaging.request.model.Battleship

@Keep
class BattleshipLeaderboardRequest(presenter: BattleshipLeaderboardContract.Presenter) : WebSocketBaseRequest(presenter) {
    fun getLeaderboard(id: Int): Long = Battleship.getLeaderboard(id).let {
        send(it)
        it.id
    }
}
