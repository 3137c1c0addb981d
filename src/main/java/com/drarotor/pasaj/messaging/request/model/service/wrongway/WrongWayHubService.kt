package com.drarotor.pasaj.messaging.request.model.service.wrongway

import com.drarotor.pasaj.model.games.bingo.BingoLeaderboards
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboard
import com.drarotor.pasaj.model.games.wrongway.WrongWayChatEvent
import com.drarotor.pasaj.model.games.wrongway.WrongWayEndedGame
import com.drarotor.pasaj.model.games.wrongway.WrongWayFriendlyUsers
import com.drarotor.pasaj.model.games.wrongway.WrongWayGameConfig
import com.drarotor.pasaj.model.games.wrongway.WrongWayGameRequest
import com.drarotor.pasaj.model.games.wrongway.WrongWayGameState
import com.drarotor.pasaj.model.games.wrongway.WrongWayMoveResult
import com.drarotor.pasaj.model.games.wrongway.WrongWayProfile
import com.drarotor.pasaj.model.games.wrongway.WrongWaySearchResult
import com.drarotor.pasaj.model.games.wrongway.WrongWayUpdatedProfile
import com.drarotor.pasaj.model.games.wrongway.WrongWayWallOrientation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import org.json.JSONObject

/**
 * Client side of the hub connection for the game: flows publish server pushes, suspend functions
 * send requests.
 */
interface WrongWayHubService {
    /**
     * Emits null when there is no active game.
     */
    val gameStateFlow: Flow<WrongWayGameState?>

    /** The current game state, or null. */
    fun peekGameState(): WrongWayGameState?
    val endedGameFlow: Flow<WrongWayEndedGame?>

    /** The last ended game, or null. Does not consume it. */
    fun peekEndedGame(): WrongWayEndedGame?

    fun clearActiveGame()
    /**
     * Emits null when there is no chat event to show.
     */
    val chatFlow: Flow<WrongWayChatEvent?>

    /** Incoming and removed game requests. */
    val addedGameRequestsFlow: SharedFlow<WrongWayGameRequest>
    /**
     * Emits the ids of game requests that are no longer pending.
     */
    val removedGameRequestsFlow: SharedFlow<Long>

    /**
     * Results of the lobby search started by startLobby.
     */
    val lobbySearchFlow: Flow<WrongWaySearchResult>

    /** Emits `true` when the session is no longer authorized. */
    val unauthorized: MutableSharedFlow<Boolean>

    /** Error messages for the UI to surface. */
    val errorMessage: Flow<Any?>

    /** True while the hub connection is open. */
    val connectionState: Flow<Boolean>

    /**
     * Emits null when no profile update is pending.
     */
    val profileUpdatesFlow: Flow<WrongWayUpdatedProfile?>

    /**
     * Returns null when the server gives no profile.
     */
    suspend fun getProfile(): WrongWayProfile?

    suspend fun getLeaderboard(gameId: Int): TriviaLeaderboard?

    suspend fun getLeaderboards(): BingoLeaderboards?

    suspend fun getFriendlyUsers(search: String?): WrongWayFriendlyUsers?

    suspend fun getMoreFriendlyUsers(payload: JSONObject): WrongWayFriendlyUsers?

    suspend fun getState()

    /** Resets the session's game state and asks the server to open a lobby for [config]. */
    suspend fun startLobby(config: WrongWayGameConfig)

    /**
     * Returns whether the server accepted the rejection of the given request.
     */
    suspend fun rejectRequest(searchRequestId: Long): Boolean

    /**
     * Returns whether the lobby search was cancelled.
     */
    suspend fun cancelLobby(): Boolean

    suspend fun chat(message: String)

    suspend fun rematch()

    /** Forfeits the current game. */
    suspend fun surrender()

    /**
     * Checked locally before sending; the result reports whether the move was legal.
     */
    suspend fun movePawn(toRow: Int, toCol: Int): WrongWayMoveResult

    /**
     * Checked locally before sending; the result says whether the wall could be placed at that
     * cell.
     */
    suspend fun placeWall(orientation: WrongWayWallOrientation, row: Int, col: Int): WrongWayMoveResult

    /**
     * Applies an item locally and, on success, sends it to the server. [orientation], [row] and
     * [col] describe the target wall for items that need one. Returns the local result.
     */
    suspend fun useItem(
        type: Int,
        orientation: WrongWayWallOrientation? = null,
        row: Int? = null,
        col: Int? = null,
    ): WrongWayMoveResult
}
