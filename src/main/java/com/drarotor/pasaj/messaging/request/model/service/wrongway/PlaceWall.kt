/*
 * Sends a signed wall-placement request, reporting success once it is sent rather than after the
 * server replies.
 */
package com.drarotor.pasaj.messaging.request.model.service.wrongway

import com.drarotor.pasaj.messaging.request.model.Quoridor
import com.drarotor.pasaj.model.games.wrongway.WrongWayMoveResult
import com.drarotor.pasaj.model.games.wrongway.WrongWayWallOrientation

@Suppress("FunctionName", "NOTHING_TO_INLINE")
internal suspend inline fun DefaultWrongWayHubService.PlaceWall(
    orientation: WrongWayWallOrientation,
    row: Int,
    col: Int
): WrongWayMoveResult {
    // Without a signed payload nothing is sent and the move fails.
    val (signed, sig) = signedPayload() ?: return WrongWayMoveResult(false)
    request.send(com.drarotor.pasaj.messaging.request.model.Quoridor.placeWall(
        orientation = orientation.value(),
        row = row,
        col = col,
        payload = signed,
        signature = sig
    ))
    // The returned state is whatever is cached now, not the server's reply.
    return WrongWayMoveResult(true, currentState)
}
