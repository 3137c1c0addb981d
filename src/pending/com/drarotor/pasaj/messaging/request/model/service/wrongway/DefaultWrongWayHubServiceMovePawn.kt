package com.drarotor.pasaj.messaging.request.model.service.wrongway

import com.drarotor.pasaj.messaging.request.model.Quoridor
import com.drarotor.pasaj.model.games.wrongway.WrongWayMoveResult

suspend fun DefaultWrongWayHubService.movePawn(row: Int, col: Int): WrongWayMoveResult {
    // Without a signed payload nothing is sent and the move is reported as rejected.
    val (deviceId, auth) = signedPayload() ?: return WrongWayMoveResult(accepted = false)
    request.send(Quoridor.movePawn(row, col, deviceId, auth))
    // Accepted only means sent; the returned state is the one held before any server reply.
    return WrongWayMoveResult(accepted = true, state = currentState)
}
