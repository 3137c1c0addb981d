/*
 * Builds a candid-opponents message from an optional search term or paging JSON, sends it, and
 * returns the message id that the presenter matches against replies.
 */
package com.drarotor.pasaj.games.battleship.game.friendly

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest
import com.drarotor.pasaj.messaging.request.model.Battleship
import org.json.JSONObject

class BattleshipFriendlyGameUsersRequest(presenter: BattleshipFriendlyGameUsersContract.Presenter) : WebSocketBaseRequest(presenter) {
    fun getUsers(searchTerm: String? = null, json: JSONObject? = null): Long {
        val candidOpponents = Battleship.getCandidOpponents(searchTerm, json)
        send(candidOpponents)
        return candidOpponents.id
    }
}
