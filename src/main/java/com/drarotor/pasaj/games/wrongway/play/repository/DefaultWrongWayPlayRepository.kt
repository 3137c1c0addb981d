/*
 * Exposes the running Wrong Way game by passing every flow, peek and move straight through to the
 * injected hub service, and keeps no state of its own. Screens read the latest state and end with
 * the peek methods, then follow changes on the flows. Moves, chat, rematch, surrender and resync
 * are suspend calls that only forward their arguments, so their results come back through the
 * hub's flows.
 */
package com.drarotor.pasaj.games.wrongway.play.repository

import com.drarotor.pasaj.messaging.request.model.service.wrongway.WrongWayHubService
import com.drarotor.pasaj.model.games.wrongway.WrongWayChatEvent
import com.drarotor.pasaj.model.games.wrongway.WrongWayEndedGame
import com.drarotor.pasaj.model.games.wrongway.WrongWayGameState
import com.drarotor.pasaj.model.games.wrongway.WrongWayWallOrientation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import javax.inject.Inject

/** Hub-backed repository of the running game. */
internal class DefaultWrongWayPlayRepository @Inject constructor(
    private val hub: WrongWayHubService,
) : WrongWayPlayRepository {
    override val gameStateFlow: Flow<WrongWayGameState?> = hub.gameStateFlow
    override val endedGameFlow: Flow<WrongWayEndedGame?> = hub.endedGameFlow
    /**
     * Null chat events from the hub are dropped here, so collectors only ever see real chat
     * events.
     */
    override val chatFlow: Flow<WrongWayChatEvent> = hub.chatFlow.filterNotNull()
    override val errorMessage: Flow<Any?> = hub.errorMessage
    override val unauthorized: Flow<Boolean> = hub.unauthorized
    override val connectionState: Flow<Boolean> = hub.connectionState

    /**
     * Synchronous reads of what the hub currently holds; they are null when it holds no running or
     * ended game.
     */
    override fun peekGameState(): WrongWayGameState? = hub.peekGameState()
    override fun peekEndedGame(): WrongWayEndedGame? = hub.peekEndedGame()
    override fun clearActiveGame() = hub.clearActiveGame()

    override suspend fun movePawn(row: Int, col: Int) {
        hub.movePawn(row, col)
    }

    override suspend fun placeWall(orientation: WrongWayWallOrientation, row: Int, col: Int) {
        hub.placeWall(orientation, row, col)
    }

    /**
     * Orientation, row and column are nullable and passed on untouched, so an item that needs no
     * target can be sent with nulls.
     */
    override suspend fun useItem(itemType: Int, orientation: WrongWayWallOrientation?, row: Int?, col: Int?) {
        hub.useItem(itemType, orientation, row, col)
    }

    override suspend fun chat(text: String) = hub.chat(text)
    override suspend fun rematch() = hub.rematch()
    override suspend fun surrender() = hub.surrender()

    /**
     * Asks the hub for the game's state again; it arrives through the state flow.
     */
    override suspend fun requestStateResync() = hub.getState()
}
