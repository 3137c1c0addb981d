/*
 * Builds the battleship game-classes message for the optional opponent, where null is passed
 * through unchanged, and hands it to the base request's send.
 */
package com.drarotor.pasaj.games.battleship.game.cls

import com.drarotor.pasaj.games.battleship.game.cls.BattleshipClassSelectionContract.Presenter
import com.drarotor.pasaj.games.ludo.base.LudoBaseRequest
import com.drarotor.pasaj.messaging.request.model.Battleship

class BattleshipClassSelectionRequest(presenter: Presenter) : LudoBaseRequest(presenter) {
    fun getClasses(opponent: Int?) {
        send(Battleship.getGameClasses(opponent))
    }
}
