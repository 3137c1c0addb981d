package com.drarotor.pasaj.messaging.request.model.service.wrongway

import com.drarotor.pasaj.messaging.request.model.Quoridor

@Suppress("FunctionName", "NOTHING_TO_INLINE")
internal suspend inline fun DefaultWrongWayHubService.OnConnectionEstablished() {
    // Emitted before any resend, so observers see the link as up first.
    connectionState.emit(true)
    val state = currentState
    if (state != null && signedPayload() != null) {
        // Active game: refresh its state from the server.
        getState()
        return
    }
    // Resume a pending lobby search only when one was explicitly started.
    if (!lobbySearchActive || pendingLobbyRequestId == 0L) return
    if (pendingIsRematch) {
        // Missing rematch credentials silently skip the resume instead of failing.
        val (signed, sig) = pendingRematchSigned ?: return
        request.send(Quoridor.rematch(signed, sig, requestId = pendingLobbyRequestId))
    } else {
        val config = pendingLobbyConfig ?: return
        request.send(Quoridor.startLobby(config, requestId = pendingLobbyRequestId))
    }
}
