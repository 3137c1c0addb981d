package com.drarotor.pasaj.messaging.request.model.service.wrongway

import com.drarotor.pasaj.component.gson.RemainingSecondsEpoch
import com.drarotor.pasaj.model.games.wrongway.WrongWayGameState
import com.drarotor.pasaj.model.games.wrongway.WrongWayLobbyStatus
import com.drarotor.pasaj.model.games.wrongway.WrongWaySearchResult

suspend fun DefaultWrongWayHubService.handleQuoridorStartGame(newState: WrongWayGameState, requestId: Long) {
    val incoming = currentState?.let { existing ->
        val sameGame = existing.winnerTeam == null && !existing.gameId.isBlank() && !newState.gameId.isBlank() && existing.gameId == newState.gameId
        val nextGame = existing.winnerTeam == null && !existing.gameId.isBlank() && !newState.gameId.isBlank() && existing.gameId != newState.gameId
        when {
            // A different non-blank id while the current game is undecided replaces the state
            // outright.
            nextGame -> newState
            sameGame -> existing.mergeUpdate(newState)
            else -> when {
                newState.pawns.isNotEmpty() -> newState
                existing.pawns.isNullOrEmpty() -> newState
                else -> existing
            }
        }
    } ?: newState
    lobbySearchActive = false
    lobbyMatchLocked = true
    dropTrackedSearchRequests()
    clearPendingLobbyResume()
    // Stored before publishing so readers of currentState and the flow agree.
    currentState = incoming
    _gameState.value = incoming
    pendingStartLobbyCallback?.invoke(requestId, true)
    pendingRematchCallback?.invoke(requestId, true)
    _lobbySearch.emit(
        WrongWaySearchResult(
            status = WrongWayLobbyStatus.STARTED,
            players = incoming.players,
            minPlayers = if (incoming.config.isTeamMode) 4 else 2,
            expiryTime = RemainingSecondsEpoch(0),
        ),
    )
}
