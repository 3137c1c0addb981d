package com.drarotor.pasaj.games.battleship.game

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest
import com.drarotor.pasaj.messaging.request.model.Battleship
import com.drarotor.pasaj.messaging.request.model.Market
import org.json.JSONArray
import org.json.JSONObject

/**
 * Sends battleship game requests over the presenter's web socket.
 */
class BattleshipGameRequest(presenter: BattleshipGameContract.Presenter) : WebSocketBaseRequest(presenter) {
	/**
	 * Retrieves the `battleship game board state`.
	 */
	fun getState(payload: JSONObject, signature: String) {
		send(Battleship.getState(payload, signature))
	}

	/**
	 * Submits a `battleship game action` to the battleship game board.
	 *
	 * @return the id of the sent request if [isWaitingForTurnChange] is `true`, otherwise `null`.
	 */
	fun submitAction(actions: JSONArray, payload: JSONObject, signature: String, isWaitingForTurnChange: Boolean): Long? {
		val request = Battleship.submitAction(actions, payload, signature, isWaitingForTurnChange)
		send(request)
		// The id is read after sending, from the same request object that was sent.
		val id = request.id
		// Callers store this id to match the server's reply; null means no reply is tracked.
		return if (isWaitingForTurnChange) id else null
	}

	/**
	 * Surrenders from the `battleship game`.
	 */
	fun surrender(payload: JSONObject, signature: String) {
		send(Battleship.surrender(payload, signature))
	}

	/**
	 * Sets the coins locally.
	 *
	 * @param coins the amount of the coins to set locally.
	 */
	fun setCoinsLocally(coins: Int) {
		// The coins message is delivered locally as if the server had sent it, so local listeners
		// see the new amount without a network round trip.
		fakeNotifyMessage(Market.setCoins(coins).toString())
	}
}
