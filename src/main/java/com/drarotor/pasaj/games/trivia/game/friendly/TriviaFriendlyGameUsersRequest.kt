/*
 * Builds trivia messages, sends them over the WebSocket base and returns each message's id, so the
 * presenter can match replies.
 */
package com.drarotor.pasaj.games.trivia.game.friendly

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest
import com.drarotor.pasaj.messaging.request.model.Trivia
import com.drarotor.pasaj.model.games.trivia.TriviaNewGameExtensionPlans
import org.json.JSONObject

class TriviaFriendlyGameUsersRequest(presenter: TriviaFriendlyGameUsersContract.Presenter) : WebSocketBaseRequest(presenter) {

    /**
     * search filters by name and json carries the next-page cursor. Both default to null, which
     * asks for the first page.
     */
    fun getUsers(search: String? = null, json: JSONObject? = null): Long {
        val request = Trivia.getCandidOpponents(search, json)
        send(request)
        return request.id
    }

    fun startNewGame(sId: Int, plan: TriviaNewGameExtensionPlans): Long {
        val request = Trivia.startNewGame(plan, sId)
        send(request)
        return request.id
    }
}
