/*
 * Declares the client contract for the snakes game hub. Server-pushed events arrive through the
 * flow properties. Suspend functions send requests and return nullable parsed results or nothing.
 * Callers collect the flows to follow connection state, new games, updates, chat, finished games
 * and game requests, and call the functions to load data, start or cancel a game and play it.
 */
package com.drarotor.pasaj.messaging.request.model.service

import com.drarotor.pasaj.model.games.snakes.SnakesChat
import com.drarotor.pasaj.model.games.snakes.SnakesClasses
import com.drarotor.pasaj.model.games.snakes.SnakesFinishedGameResult
import com.drarotor.pasaj.model.games.snakes.SnakesFriendlyGameMoreUsers
import com.drarotor.pasaj.model.games.snakes.SnakesFriendlyGameUsers
import com.drarotor.pasaj.model.games.snakes.SnakesGameInfo
import com.drarotor.pasaj.model.games.snakes.SnakesGameRequest
import com.drarotor.pasaj.model.games.snakes.SnakesLeaderboards
import com.drarotor.pasaj.model.games.snakes.SnakesNewGameResult
import com.drarotor.pasaj.model.games.snakes.SnakesProfile
import com.drarotor.pasaj.model.games.snakes.SnakesUpdatedGame
import com.drarotor.pasaj.model.games.snakes.SnakesUpdatedProfile
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboard
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject

interface SnakesHubService {
    /**
     * Typed as a StateFlow rather than a SharedFlow like the other streams, so its delivery may differ from
     * theirs.
     */
    val unauthorized: StateFlow<Boolean>

    val connectionState: SharedFlow<Boolean>
    /**
     * Typed Any?, so a collector has to check the runtime type of each error before using it.
     */
    val errorMessage: SharedFlow<Any?>

    val newGame: SharedFlow<SnakesGameInfo?>
    val newGameResult: SharedFlow<SnakesNewGameResult?>

    val gameUpdatesFlow: SharedFlow<SnakesUpdatedGame?>
    val profileUpdatesFlow: SharedFlow<SnakesUpdatedProfile?>

    /**
     * The only stream typed as a plain Flow; chat messages arrive here and not through the game update stream.
     */
    val chatFlow: Flow<SnakesChat?>
    val gameResultFlow: SharedFlow<SnakesFinishedGameResult?>

    val addedGameRequestsFlow: SharedFlow<SnakesGameRequest?>
    /**
     * Carries only a Long? rather than a SnakesGameRequest, so a removed request is known by that
     * value alone.
     */
    val removedGameRequestsFlow: SharedFlow<Long?>

    /**
     * A plain, non-suspending check that can be called outside a coroutine.
     */
    fun isWaitingForUpdateGame(): Boolean

    /**
     * Every query result is nullable, so callers must handle null as well as a value; the Boolean?
     * results have three outcomes: true, false and null.
     */
    suspend fun getProfile(): SnakesProfile?
    suspend fun getLeaderboards(): SnakesLeaderboards?
    suspend fun getLeaderboard(type: Int): TriviaLeaderboard?
    suspend fun getClasses(minMaxTypes: IntArray?): SnakesClasses?
    suspend fun startGame(mode: Int, minMaxTypes: IntArray?, opponentId: Long?): Boolean?
    suspend fun declineRequest(userId: Long): Boolean?
    suspend fun cancelNewGame(): Boolean?
    suspend fun getFriendlyGameUsers(query: String?): SnakesFriendlyGameUsers?
    suspend fun getMoreFriendlyGameUsers(data: JSONObject): SnakesFriendlyGameMoreUsers?
    suspend fun getState(data: JSONObject, token: String)
    /**
     * chooseDice, rerollDice and surrender take a token beside the JSON payload and return Unit,
     * so the call itself reports no outcome.
     */
    suspend fun chooseDice(gameId: Int, data: JSONObject, token: String)
    suspend fun rerollDice(data: JSONObject, token: String)
    suspend fun surrender(data: JSONObject, token: String)
    /**
     * Unlike the other game actions, chat is not suspend and takes no token, so it can be called
     * from non-coroutine code and returns without waiting.
     */
    fun chat(gameId: Int, data: JSONObject, text: String)
}
