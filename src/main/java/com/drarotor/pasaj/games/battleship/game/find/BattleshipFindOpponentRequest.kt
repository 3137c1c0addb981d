/*
 * Turns the presenter's start and cancel actions into Battleship messages sent through the
 * WebSocket base request.
 */
package com.drarotor.pasaj.games.battleship.game.find

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest
import com.drarotor.pasaj.messaging.request.model.Battleship

class BattleshipFindOpponentRequest(
    presenter: BattleshipFindOpponentContract.Presenter,
) : WebSocketBaseRequest(presenter) {
    /**
     * Returns the sent message's id, which the presenter compares with the ids in start-failure
     * callbacks.
     */
    fun start(classId: Int, opponent: Int?, gameRequestId: Long?) = Battleship.startGame(classId, opponent, gameRequestId).also(::send).id

    fun cancel() = send(Battleship.cancelNewGame())
}
