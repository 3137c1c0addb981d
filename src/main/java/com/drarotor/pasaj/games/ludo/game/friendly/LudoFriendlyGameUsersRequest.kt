package com.drarotor.pasaj.games.ludo.game.friendly

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest
import com.drarotor.pasaj.messaging.request.model.Ludo
import org.json.JSONObject

/**
 * Wraps the candid-opponents query in a websocket request sent through the presenter given here.
 */
class LudoFriendlyGameUsersRequest(presenter: LudoFriendlyGameUsersContract.Presenter) :
    WebSocketBaseRequest(presenter) {
    /**
     * Requests the candid opponents for a ludo game, passing the optional @param search and @param params along.
     * @return The request id.
     */
    fun getUsers(search: String? = null, params: JSONObject? = null): Long {
        val request = Ludo.getCandidOpponents(search, params)
        send(request)
        // The id is read from the same request object that was sent, so callers can match the
        // reply to it.
        return request.id
    }
}
