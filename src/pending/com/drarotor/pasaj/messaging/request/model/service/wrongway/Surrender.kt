package com.drarotor.pasaj.messaging.request.model.service.wrongway

import com.drarotor.pasaj.messaging.request.model.Quoridor
import com.drarotor.pasaj.messaging.request.model.service.wrongway.DefaultWrongWayHubService.request
import com.drarotor.pasaj.messaging.request.model.service.wrongway.DefaultWrongWayHubService.signedPayload

/** Forfeits the current game, if a signed payload is available. */
internal suspend fun surrender() {
    // Without a signed payload there is no game to forfeit, so nothing is sent.
    val (payload, signature) = signedPayload() ?: return
    request.send(Quoridor.surrender(payload, signature))
}
