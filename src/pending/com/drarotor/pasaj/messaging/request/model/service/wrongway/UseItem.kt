package com.drarotor.pasaj.messaging.request.model.service.wrongway

import com.drarotor.pasaj.R
import com.drarotor.pasaj.games.wrongway.engine.WrongWayGameEngine
import com.drarotor.pasaj.messaging.request.model.Quoridor
import com.drarotor.pasaj.messaging.request.model.service.wrongway.DefaultWrongWayHubService._gameState
import com.drarotor.pasaj.messaging.request.model.service.wrongway.DefaultWrongWayHubService.currentState
import com.drarotor.pasaj.messaging.request.model.service.wrongway.DefaultWrongWayHubService.request
import com.drarotor.pasaj.messaging.request.model.service.wrongway.DefaultWrongWayHubService.signedPayload
import com.drarotor.pasaj.model.games.wrongway.WrongWayMoveResult
import com.drarotor.pasaj.model.games.wrongway.WrongWayWall
import com.drarotor.pasaj.model.games.wrongway.WrongWayWallOrientation

/**
 * Applies an item locally through [WrongWayGameEngine]; on success sends it to the server and
 * publishes the resulting state. Returns the local result.
 */
internal suspend fun useItem(
    type: Int,
    orientation: WrongWayWallOrientation? = null,
    row: Int? = null,
    col: Int? = null,
): WrongWayMoveResult {
    // Items need both a signed payload and a cached state; lacking either, the call fails without
    // sending.
    val (payload, signature) = signedPayload() ?: return WrongWayMoveResult(success = false)
    val state =
        currentState ?: return WrongWayMoveResult(success = false)

    val result: WrongWayMoveResult =
        when (type) {
            // Explode a wall; needs the wall's orientation and cell.
            1 -> {
                // Missing any of the three wall fields fails locally with a message and sends
                // nothing.
                if (orientation == null || row == null || col == null) {
                    return WrongWayMoveResult(
                        success = false,
                        message = R.string.wrongway_invalid_wall,
                    )
                }
                WrongWayGameEngine.applyExplodeWall(
                    state = state,
                    wall = WrongWayWall(orientation = orientation, row = row, col = col),
                )
            }
            2 -> WrongWayGameEngine.applyJumpWall(state)
            3 -> WrongWayGameEngine.applyExtraWall(state)
            else -> WrongWayMoveResult(success = false)
        }

    // Only moves the engine accepts reach the server; a rejected item leaves the state untouched.
    if (!result.success) return result
    request.send(
        Quoridor.useItem(
            type = type,
            payload = payload,
            signature = signature,
            orientation = orientation?.value(),
            row = row,
            col = col,
        ),
    )
    // The engine result may carry no state, in which case the cached state is kept until the
    // server updates it.
    result.state?.let { optimistic ->
        // Carry over the signed payload and signature of the previous state.
        val annotatedState = optimistic.annotateOwnPlayers()
        // The local engine cannot sign, so the server-issued payload and signature of the state
        // the move was made from are reused for the next request.
        annotatedState.payloadJson = state.payloadJson
        annotatedState.signature = state.signature
        currentState = annotatedState
        _gameState.value = annotatedState
    }
    return result
}
