/*
 * Adapts WrongWayHubService to WrongWayLobbyRepository by handing out the hub's streams and
 * forwarding the three lobby calls to it, keeping no state of its own. Only the game-state stream
 * is changed on the way through.
 */
package com.drarotor.pasaj.games.wrongway.lobby.repository

import com.drarotor.pasaj.messaging.request.model.service.wrongway.WrongWayHubService
import com.drarotor.pasaj.model.games.wrongway.WrongWayGameConfig
import com.drarotor.pasaj.model.games.wrongway.WrongWayGameState
import com.drarotor.pasaj.model.games.wrongway.WrongWaySearchResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import javax.inject.Inject

/** Hub-backed lobby/game-flow repository. */
internal class DefaultWrongWayLobbyRepository @Inject constructor(
    private val hub: WrongWayHubService,
) : WrongWayLobbyRepository {
    override val lobbySearchFlow: Flow<WrongWaySearchResult> = hub.lobbySearchFlow
    /**
     * Null states from the hub are dropped, so collectors only ever receive a concrete
     * WrongWayGameState.
     */
    override val gameStateFlow: Flow<WrongWayGameState> = hub.gameStateFlow.filterNotNull()
    override val errorMessage: Flow<Any?> = hub.errorMessage
    override val unauthorized: Flow<Boolean> = hub.unauthorized
    override val connectionState: Flow<Boolean> = hub.connectionState

    /**
     * Each call suspends for as long as the hub call does, and no retry or error handling is added
     * here.
     */
    override suspend fun startLobby(config: WrongWayGameConfig) = hub.startLobby(config)
    override suspend fun cancelLobby(): Boolean = hub.cancelLobby()
    override suspend fun rematch() = hub.rematch()
}
