/*
 * Builds the websocket messages for the arrangement screen. submit builds the battleship
 * arrangement message, sends it and returns its id. setCoinsLocally passes a market set-coins
 * message to fakeNotifyMessage instead of sending it. getState and moveToken send ludo messages
 * built from the given payload and signature.
 */
package com.drarotor.pasaj.games.battleship.game.arrangement

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest
import com.drarotor.pasaj.messaging.request.model.Battleship
import com.drarotor.pasaj.messaging.request.model.Ludo
import com.drarotor.pasaj.messaging.request.model.Market
import org.json.JSONArray
import org.json.JSONObject

class BattleshipArrangementRequest(presenter: BattleshipArrangementContract.Presenter) : WebSocketBaseRequest(presenter) {
    fun submit(payload: String, positions: JSONArray, rotations: JSONArray, randomPositions: JSONArray, randomRotations: JSONArray): Long {
        val request = Battleship.submitArrangement(payload, positions, rotations, randomPositions, randomRotations)
        send(request)
        return request.id
    }

    fun setCoinsLocally(coins: Int) {
        fakeNotifyMessage(Market.setCoins(coins).toString())
    }

    fun getState(payload: JSONObject, signature: String) {
        send(Ludo.getState(payload, signature))
    }

    /**
     * The message is always sent, but its id is returned only when getId is true; otherwise the
     * result is null.
     */
    fun moveToken(movedTokens: JSONArray, value: Int, payload: JSONObject, signature: String, getId: Boolean): Long? {
        val request = Ludo.moveToken(movedTokens, value, payload, signature, getId)
        send(request)
        return if (getId) request.id else null
    }
}
