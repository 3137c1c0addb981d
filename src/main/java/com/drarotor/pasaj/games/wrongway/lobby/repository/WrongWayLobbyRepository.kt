/*
 * Declares what online play needs from the lobby: five streams for search results, game state,
 * errors, authorisation and connection status, plus suspending calls to start, cancel and rematch.
 */
package com.drarotor.pasaj.games.wrongway.lobby.repository

import com.drarotor.pasaj.model.games.wrongway.WrongWayGameConfig
import com.drarotor.pasaj.model.games.wrongway.WrongWayGameState
import com.drarotor.pasaj.model.games.wrongway.WrongWaySearchResult
import kotlinx.coroutines.flow.Flow

/**
 * Lobby/game-flow contract for online play.
 *
 * The members mirror the [WrongWayHubService] queue/game surface.
 */
interface WrongWayLobbyRepository {
    val lobbySearchFlow: Flow<WrongWaySearchResult>
    val gameStateFlow: Flow<WrongWayGameState>
    /**
     * Errors arrive typed as Any?, so collectors must check the value's type themselves.
     */
    val errorMessage: Flow<Any?>
    val unauthorized: Flow<Boolean>
    val connectionState: Flow<Boolean>

    suspend fun startLobby(config: WrongWayGameConfig)
    suspend fun cancelLobby(): Boolean
    suspend fun rematch()
}
