/*
 * Declares the client contract for the bingo game hub. Server-pushed events arrive through the
 * flow properties, and suspend functions send requests. Callers collect the flows for connection
 * state, new games, game and profile updates, finished games and game requests. They call the
 * functions to load data, start, decline or cancel games, and mark or surrender within one.
 */
package com.drarotor.pasaj.messaging.request.model.service.bingo

import com.drarotor.pasaj.model.games.bingo.BingoClasses
import com.drarotor.pasaj.model.games.bingo.BingoFinishedGameResult
import com.drarotor.pasaj.model.games.bingo.BingoFriendlyGameMoreUsers
import com.drarotor.pasaj.model.games.bingo.BingoFriendlyGameUsers
import com.drarotor.pasaj.model.games.bingo.BingoGameInfo
import com.drarotor.pasaj.model.games.bingo.BingoGameRequest
import com.drarotor.pasaj.model.games.bingo.BingoLeaderboards
import com.drarotor.pasaj.model.games.bingo.BingoNewGameResult
import com.drarotor.pasaj.model.games.bingo.BingoProfile
import com.drarotor.pasaj.model.games.bingo.BingoUpdatedGame
import com.drarotor.pasaj.model.games.bingo.BingoUpdatedProfile
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboard
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharedFlow
import org.json.JSONArray
import org.json.JSONObject

interface BingoHubService {
    /**
     * Typed as a StateFlow while the other streams are SharedFlows.
     */
    val unauthorized: StateFlow<Boolean>

    val connectionState: SharedFlow<Boolean>
    /**
     * Typed Any?, so collectors must check each error's runtime type before using it.
     */
    val errorMessage: SharedFlow<Any?>

    val newGame: SharedFlow<BingoGameInfo?>
    val newGameResult: SharedFlow<BingoNewGameResult?>

    val gameUpdatesFlow: SharedFlow<BingoUpdatedGame?>
    val profileUpdatesFlow: SharedFlow<BingoUpdatedProfile?>

    val gameResultFlow: SharedFlow<BingoFinishedGameResult?>

    val addedGameRequestsFlow: SharedFlow<BingoGameRequest?>
    /**
     * Gives only a Long? for a removed request, not a BingoGameRequest.
     */
    val removedGameRequestsFlow: SharedFlow<Long?>

    fun isWaitingForUpdateGame(): Boolean

    /**
     * All query results are nullable, and the Boolean? results can be true, false or null.
     */
    suspend fun getProfile(): BingoProfile?
    suspend fun getLeaderboards(): BingoLeaderboards?
    suspend fun getClasses(minMaxTypes: IntArray?): BingoClasses?
    suspend fun getLeaderboard(type: Int): TriviaLeaderboard?
    suspend fun startGame(mode: Int, minMaxTypes: IntArray?, opponentId: Long?): Boolean?
    suspend fun declineRequest(userId: Long): Boolean?
    suspend fun cancelNewGame(): Boolean?
    suspend fun getFriendlyGameUsers(query: String?): BingoFriendlyGameUsers?
    suspend fun getMoreFriendlyGameUsers(data: JSONObject): BingoFriendlyGameMoreUsers?
    suspend fun setMarkings(marks: JSONArray, additionInfo: JSONObject, validationHashcode: String)
    /**
     * Takes the same additionInfo and validationHashcode pair as setMarkings, but no marks.
     */
    suspend fun surrender(additionInfo: JSONObject, validationHashcode: String)
}
