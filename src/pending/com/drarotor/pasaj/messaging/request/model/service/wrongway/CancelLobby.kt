package com.drarotor.pasaj.messaging.request.model.service.wrongway

import com.drarotor.pasaj.messaging.request.model.Quoridor
import kotlin.coroutines.suspendCoroutine

suspend fun
DefaultWrongWayHubService.cancelLobby(): Boolean {
    val gameInProgress = currentState != null && currentState?.winnerTeam == null
    // A locked match or a game without a winner cannot be cancelled, so this returns false without
    // sending anything.
    if (lobbyMatchLocked || gameInProgress) return false
    dropTrackedSearchRequests()
    // With no active search there is nothing to cancel remotely; local state is cleared and
    // success reported at once.
    if (!lobbySearchActive) {
        clearLobbySearchState()
        return true
    }
    // Captured before sending, since the reply may carry this id instead of the cancel request's.
    val originalLobbyId = pendingLobbyRequestId
    val wsRequest = Quoridor.cancelLobby()
    request.send(wsRequest)
    val result = suspendCoroutine { continuation ->
        pendingCancelLobbyCallback = CancelLobbyOkCallback(wsRequest, originalLobbyId, continuation)
    }
    // Local search state is cleared only when the hub confirms the cancel.
    if (result) {
        clearLobbySearchState()
    }
    return result
}
