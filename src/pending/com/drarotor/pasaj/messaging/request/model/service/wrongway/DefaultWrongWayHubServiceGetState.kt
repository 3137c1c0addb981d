package com.drarotor.pasaj.messaging.request.model.service.wrongway

import com.drarotor.pasaj.messaging.request.model.Quoridor

suspend fun DefaultWrongWayHubService.getState() {
    val state = currentState
    val payload = signedPayload()
    // Sends with null game id and credentials when no game or signature is available.
    request.send(Quoridor.getState(state?.gameId, payload?.first, payload?.second))
}
