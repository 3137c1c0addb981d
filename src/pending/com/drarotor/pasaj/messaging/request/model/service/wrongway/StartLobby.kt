package com.drarotor.pasaj.messaging.request.model.service.wrongway

import com.drarotor.pasaj.messaging.request.model.Quoridor
import com.drarotor.pasaj.messaging.request.model.service.wrongway.DefaultWrongWayHubService._gameState
import com.drarotor.pasaj.messaging.request.model.service.wrongway.DefaultWrongWayHubService.clearPendingLobbyResume
import com.drarotor.pasaj.messaging.request.model.service.wrongway.DefaultWrongWayHubService.currentState
import com.drarotor.pasaj.messaging.request.model.service.wrongway.DefaultWrongWayHubService.dropTrackedSearchRequests
import com.drarotor.pasaj.messaging.request.model.service.wrongway.DefaultWrongWayHubService.lastEndedGame
import com.drarotor.pasaj.messaging.request.model.service.wrongway.DefaultWrongWayHubService.lobbyMatchLocked
import com.drarotor.pasaj.messaging.request.model.service.wrongway.DefaultWrongWayHubService.lobbySearchActive
import com.drarotor.pasaj.messaging.request.model.service.wrongway.DefaultWrongWayHubService.lobbyWithFriends
import com.drarotor.pasaj.messaging.request.model.service.wrongway.DefaultWrongWayHubService.pendingIsRematch
import com.drarotor.pasaj.messaging.request.model.service.wrongway.DefaultWrongWayHubService.pendingLobbyConfig
import com.drarotor.pasaj.messaging.request.model.service.wrongway.DefaultWrongWayHubService.pendingStartLobbyCallback
import com.drarotor.pasaj.messaging.request.model.service.wrongway.DefaultWrongWayHubService.request
import com.drarotor.pasaj.messaging.request.model.service.wrongway.DefaultWrongWayHubService.suppressGameEvents
import com.drarotor.pasaj.messaging.request.model.service.wrongway.DefaultWrongWayHubService.trackSearchRequest
import com.drarotor.pasaj.model.games.wrongway.WrongWayGameConfig
import kotlin.coroutines.suspendCoroutine

/**
 * Resets the session's game state, sends a lobby-start request for [config] and suspends until the
 * server resolves it. Returns whether the lobby was accepted.
 */
internal suspend fun startLobby(config: WrongWayGameConfig): Boolean {
    // Everything left over from a previous game or search is wiped first, so a late update from it
    // cannot show up in the new lobby.
    lastEndedGame = null
    currentState = null
    _gameState.value = null
    // Older search request ids are dropped before this request's id is tracked, so only answers to
    // the new search are matched.
    dropTrackedSearchRequests()
    clearPendingLobbyResume()
    lobbySearchActive = true
    lobbyMatchLocked = false
    lobbyWithFriends = config.withFriends
    // Game events may have been suppressed by an earlier cancel or rematch; a fresh lobby must
    // receive them again.
    suppressGameEvents = false
    pendingLobbyConfig = config
    pendingIsRematch = false
    // The request is built before the callback exists; its id is what the callback matches the
    // server's answer against.
    val wsRequest = Quoridor.startLobby(config)
    trackSearchRequest(wsRequest.id)
    request.send(wsRequest)
    // Resumed by the callback once the server answers this request.
    val accepted = suspendCoroutine {
        // The callback is installed only after send, so an answer arriving in between finds no
        // pending callback and this call stays suspended.
        pendingStartLobbyCallback = StartLobbyCallback(wsRequest, it)
    }
    return accepted
}
