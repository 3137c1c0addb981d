/*
 * Wraps the Ludo message builders for the game screen. Each method builds a message, hands it to
 * the base class's send, and returns the message id when the presenter has to match a response to
 * it. Roll and move return an id only when a turn change is awaited.
 */
package com.drarotor.pasaj.games.ludo.game

import com.drarotor.pasaj.games.ludo.base.LudoBaseRequest
import com.drarotor.pasaj.messaging.request.model.Ludo
import com.drarotor.pasaj.messaging.request.model.Market
import org.json.JSONArray
import org.json.JSONObject

class LudoGameRequest(presenter: LudoGameContract.Presenter) : LudoBaseRequest(presenter) {
    /**
     * Returns the id of the chat message that was sent.
     */
    fun chat(phraseId: Int, payload: JSONObject, signature: String): Long = Ludo.chat(phraseId, payload, signature).also { send(it) }.id

    fun getState(payload: JSONObject, signature: String) = send(Ludo.getState(payload, signature))

    /**
     * Returns null when waitingForTurnChange is false, so the caller's pending request id stays
     * unchanged. The message is sent in either case.
     */
    fun moveToken(movedTokens: JSONArray, rolledCount: Int, payload: JSONObject, signature: String, waitingForTurnChange: Boolean): Long? =
        Ludo.moveToken(movedTokens, rolledCount, payload, signature, waitingForTurnChange).also { send(it) }.id.takeIf { waitingForTurnChange }

    fun rollDice(rolledCount: Int, payload: JSONObject, signature: String, waitingForTurnChange: Boolean): Long? =
        Ludo.rollDice(rolledCount, payload, signature, waitingForTurnChange).also { send(it) }.id.takeIf { waitingForTurnChange }

    /**
     * The Market.setCoins message is passed as a string to fakeNotifyMessage; send is not called.
     */
    fun setCoinsLocally(coins: Int) = fakeNotifyMessage(Market.setCoins(coins).toString())

    fun surrender(payload: JSONObject, signature: String) = send(Ludo.surrender(payload, signature))

    /**
     * Returns the id so a later failure can be matched to this purchase.
     */
    fun unlockChat(packId: Int, payload: JSONObject, signature: String): Long = Ludo.unlockChat(packId, payload, signature).also { send(it) }.id
}
