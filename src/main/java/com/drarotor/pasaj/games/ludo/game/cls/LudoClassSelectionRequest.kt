/*
 * Sends a request for the ludo game classes, passing the optional opponents array through the base
 * request's send.
 */
package com.drarotor.pasaj.games.ludo.game.cls

import com.drarotor.pasaj.games.ludo.base.LudoBaseRequest
import com.drarotor.pasaj.messaging.request.model.Ludo
import org.json.JSONArray

class LudoClassSelectionRequest(presenter: LudoClassSelectionContract.Presenter) : LudoBaseRequest(presenter) {
	fun getClasses(opponents: JSONArray?) = send(Ludo.getGameClasses(opponents))
}
