/*
 * Implements the friendly-game user lookups by passing each call straight to the injected
 * SnakesHubService and re-exposing the hub's error and unauthorized streams.
 */
package com.drarotor.pasaj.games.snakes.game.friendly.repository

import kotlinx.coroutines.flow.filterNotNull
import com.drarotor.pasaj.messaging.request.model.service.SnakesHubService
import com.drarotor.pasaj.model.games.snakes.SnakesFriendlyGameMoreUsers
import com.drarotor.pasaj.model.games.snakes.SnakesFriendlyGameUsers
import javax.inject.Inject
import org.json.JSONObject

class DefaultSnakesFriendlyGameUsersRepository @Inject constructor(private val hub: SnakesHubService) :
    SnakesFriendlyGameUsersRepository {
    override suspend fun getUsers(userId: String?): SnakesFriendlyGameUsers? =
        hub.getFriendlyGameUsers(userId)

    override suspend fun getMoreUsers(json: JSONObject): SnakesFriendlyGameMoreUsers? =
        hub.getMoreFriendlyGameUsers(json)

    /**
     * Null emissions from the hub are dropped, so collectors receive only real error values, as
     * the non-null Flow<Any> type of the interface requires.
     */
    override val errorMessage = hub.errorMessage.filterNotNull()
    override val unauthorized = hub.unauthorized
}
