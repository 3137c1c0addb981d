/*
 * Implements the friendly-game users contract by forwarding every call and stream straight to the
 * injected bingo hub service, adding no caching, mapping or error handling of its own.
 */
package com.drarotor.pasaj.games.bingo.game.friendly.repository

import com.drarotor.pasaj.messaging.request.model.service.bingo.BingoHubService
import javax.inject.Inject
import org.json.JSONObject

class DefaultBingoFriendlyGameUsersRepository @Inject constructor(
    private val hub: BingoHubService
) : BingoFriendlyGameUsersRepository {
    override val errorMessage = hub.errorMessage
    override val unauthorized = hub.unauthorized

    override suspend fun getMoreUsers(json: JSONObject) = hub.getMoreFriendlyGameUsers(json)

    override suspend fun getUsers(query: String?) = hub.getFriendlyGameUsers(query)
}
