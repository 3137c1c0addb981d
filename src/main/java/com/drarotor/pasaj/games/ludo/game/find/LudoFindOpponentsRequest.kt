/*
 * Sends ludo cancel and start messages through the base request. start builds its message, sends
 * it and returns the message id so that later replies can be matched.
 */
package com.drarotor.pasaj.games.ludo.game.find

import com.drarotor.pasaj.games.ludo.base.LudoBaseRequest
import com.drarotor.pasaj.messaging.request.model.Ludo
import org.json.JSONArray

class LudoFindOpponentsRequest(presenter: LudoFindOpponentsContract.Presenter) : LudoBaseRequest(presenter) {
	fun cancel() = send(Ludo.cancelNewGame())
	fun start(classId: Int, opponents: JSONArray?, gameRequestId: Long?): Long = Ludo.startGame(classId, opponents, gameRequestId).run {
		send(this)
		return id
	}
}
