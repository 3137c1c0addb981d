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
import hd.g1_2
import hd.i_2
import hd.w0_2
import org.json.JSONArray
import org.json.JSONObject

/**
 * Contract for the real-time Bingo game connection, shaped like the Snakes service but without
 * chat.
 */
interface BingoHubService {
    /**
     * Typed g1_2 while the other state streams use i_2.
     */
    val unauthorized: g1_2<Boolean>

    val connectionState: i_2<Boolean>
    val errorMessage: i_2<Any?>

    val newGame: i_2<BingoGameInfo?>
    val newGameResult: i_2<BingoNewGameResult?>

    val gameUpdatesFlow: i_2<BingoUpdatedGame?>
    val profileUpdatesFlow: i_2<BingoUpdatedProfile?>

    val gameResultFlow: i_2<BingoFinishedGameResult?>

    /**
     * Removed requests are reported by Long id only, so the matching added request must already be
     * held to drop it.
     */
    val addedGameRequestsFlow: w0_2<BingoGameRequest?>
    val removedGameRequestsFlow: w0_2<Long?>

    fun isWaitingForUpdateGame(): Boolean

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
     * Takes the same additionInfo and validationHashcode pair as setMarkings, so both in-game
     * actions are sent with a validation hash.
     */
    suspend fun surrender(additionInfo: JSONObject, validationHashcode: String)
}
