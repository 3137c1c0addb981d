package com.drarotor.pasaj.games.wrongway.play.repository

import com.drarotor.pasaj.model.games.wrongway.WrongWayChatEvent
import com.drarotor.pasaj.model.games.wrongway.WrongWayEndedGame
import com.drarotor.pasaj.model.games.wrongway.WrongWayGameState
import com.drarotor.pasaj.model.games.wrongway.WrongWayWallOrientation
import kotlinx.coroutines.flow.Flow

/**
 * The running game's contract: its state, end and chat, and the moves the player makes.
 */
interface WrongWayPlayRepository {
    val gameStateFlow: Flow<WrongWayGameState?>
    val endedGameFlow: Flow<WrongWayEndedGame?>
    val chatFlow: Flow<WrongWayChatEvent>
    val errorMessage: Flow<Any?>
    val unauthorized: Flow<Boolean>
    val connectionState: Flow<Boolean>

    /**
     * The last state and end the hub holds, so a new screen shows the game at once.
     */
    fun peekGameState(): WrongWayGameState?
    fun peekEndedGame(): WrongWayEndedGame?
    fun clearActiveGame()

    suspend fun movePawn(row: Int, col: Int)
    suspend fun placeWall(orientation: WrongWayWallOrientation, row: Int, col: Int)
    suspend fun useItem(itemType: Int, orientation: WrongWayWallOrientation?, row: Int?, col: Int?)
    suspend fun chat(text: String)
    suspend fun rematch()
    suspend fun surrender()
    suspend fun requestStateResync()
}
