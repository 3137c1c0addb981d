/*
 * Backs the Snakes game by handing every action to the shared SnakesHubService: state request,
 * dice choice, reroll, surrender and chat. It also re-exposes the hub's streams. Game updates,
 * results, chat and errors pass through filterNotNull, so collectors get only non-null values.
 * Connection and unauthorized state are passed through unchanged.
 */
package com.drarotor.pasaj.games.snakes.game.repository

import com.drarotor.pasaj.messaging.request.model.service.SnakesHubService
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import org.json.JSONObject

class DefaultSnakesGameRepository @Inject constructor(private val hub: SnakesHubService) :
    SnakesGameRepository {
    override val gameUpdatesFlow = hub.gameUpdatesFlow.filterNotNull()
    override val gameResultFlow = hub.gameResultFlow.filterNotNull()
    override val chatFlow = hub.chatFlow.filterNotNull()
    override val connectionState = hub.connectionState
    override val errorMessage = hub.errorMessage.filterNotNull()
    override val unauthorized = hub.unauthorized

    override fun isWaitingForUpdateGame() = hub.isWaitingForUpdateGame()

    override suspend fun getState(payload: JSONObject, signature: String) {
        hub.getState(payload, signature)
    }

    override suspend fun chooseDice(gameId: Int, payload: JSONObject, signature: String) {
        hub.chooseDice(gameId, payload, signature)
    }

    override suspend fun rerollDice(payload: JSONObject, signature: String) {
        hub.rerollDice(payload, signature)
    }

    override suspend fun surrender(payload: JSONObject, signature: String) {
        hub.surrender(payload, signature)
    }

    /**
     * This is not a suspend function, unlike the other actions, so callers outside a coroutine can
     * use it; the hub call is made directly.
     */
    override fun chat(gameId: Int, payload: JSONObject, signature: String) =
        hub.chat(gameId, payload, signature)
}
