package com.drarotor.pasaj.games.snakes.game.repository

import com.drarotor.pasaj.model.games.snakes.SnakesChat
import com.drarotor.pasaj.model.games.snakes.SnakesFinishedGameResult
import com.drarotor.pasaj.model.games.snakes.SnakesUpdatedGame
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject

interface SnakesGameRepository {
    /**
     * @return the game updates flow
     */
    val gameUpdatesFlow: Flow<SnakesUpdatedGame>

    /**
     * @return the game result flow
     */
    val gameResultFlow: Flow<SnakesFinishedGameResult>

    /**
     * @return the chat flow
     */
    val chatFlow: Flow<SnakesChat>

    /**
     * @return the connection state flow
     */
    val connectionState: SharedFlow<Boolean>

    /**
     * Asks for the current game state. The result comes back through the update and result flows,
     * not as a return value.
     */
    suspend fun getState(payload: JSONObject, signature: String)

    /**
     * Choose dice.
     */
    suspend fun chooseDice(gameId: Int, payload: JSONObject, signature: String)

    /**
     * Reroll dice.
     */
    suspend fun rerollDice(payload: JSONObject, signature: String)

    /**
     * Surrender current game.
     */
    suspend fun surrender(payload: JSONObject, signature: String)

    /**
     * Chat.
     */
    fun chat(gameId: Int, payload: JSONObject, signature: String)

    /**
     * Tells the caller that an update request is still outstanding on the hub.
     */
    fun isWaitingForUpdateGame(): Boolean

    val errorMessage: Flow<Any>

    val unauthorized: StateFlow<Boolean>
}
