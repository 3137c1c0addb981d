package com.drarotor.pasaj.messaging.request.model.service.wrongway

import com.drarotor.pasaj.model.games.wrongway.WrongWayLobbyStatus
import com.drarotor.pasaj.model.games.wrongway.WrongWaySearchResult

suspend fun DefaultWrongWayHubService.handleQuoridorLobbyUpdate(result: WrongWaySearchResult, requestId: Long) {
    when (result.status) {
        WrongWayLobbyStatus.STARTED -> {
            // A started game ends searching, so tracked requests and pending resume are discarded.
            lobbyMatchLocked = true
            dropTrackedSearchRequests()
            lobbySearchActive = false
            clearPendingLobbyResume()
        }

        WrongWayLobbyStatus.READY,
        WrongWayLobbyStatus.VERSUS,
            -> {
            lobbyMatchLocked = true
        }

        WrongWayLobbyStatus.CANCELLED -> {
            lobbyMatchLocked = false
            lobbyWithFriends = false
            dropTrackedSearchRequests()
            clearLobbySearchState()
            // Reports the cancel as successful to a waiting caller, then clears it so it fires
            // once.
            pendingCancelLobbyCallback?.invoke(requestId, Result.success(true))
            pendingCancelLobbyCallback = null
        }

        WrongWayLobbyStatus.SEARCHING -> {
            // At least two players are required even if the server reports fewer; e.g. minPlayers
            // 0 gives 2.
            val requiredPlayers = result.minPlayers.coerceAtLeast(2)
            if (!lobbyWithFriends && result.players.size >= requiredPlayers) {
                lobbyMatchLocked = true
            }
        }

        else -> Unit
    }
    // Every lobby update, whatever its status, acknowledges pending start and rematch callbacks.
    pendingStartLobbyCallback?.invoke(requestId, true)
    pendingRematchCallback?.invoke(requestId, true)
    _lobbySearch.emit(result)
}
