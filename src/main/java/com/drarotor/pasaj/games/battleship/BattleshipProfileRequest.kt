/*
 * Turns the profile presenter's actions into Battleship WebSocket messages and sends them through
 * the base request.
 */
package com.drarotor.pasaj.games.battleship

import com.drarotor.pasaj.messaging.request.WebSocketRequest
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest
import com.drarotor.pasaj.messaging.request.model.Battleship

class BattleshipProfileRequest(presenter: BattleshipProfileContract.Presenter) : WebSocketBaseRequest(presenter) {
    fun getProfileInfo() {
        send(Battleship.getProfile())
    }

    fun rejectRequest(requestId: Long) {
        send(Battleship.rejectRequest(requestId))
    }

    /**
     * Returns the sent request's id; the presenter ignores it.
     */
    fun startFreeGame(): Long {
        val request: WebSocketRequest = Battleship.startGame(-1, null, null)
        send(request)
        return request.id
    }
}
