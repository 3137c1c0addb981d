package com.drarotor.pasaj.messaging.request.model.service.wrongway

import com.drarotor.pasaj.messaging.request.model.Quoridor
import com.drarotor.pasaj.model.games.bingo.BingoLeaderboards
import kotlin.coroutines.suspendCoroutine

/** Requests the list of leaderboards and suspends until the reply arrives. */
suspend fun DefaultWrongWayHubService.getLeaderboards(): BingoLeaderboards {
    val wsRequest = Quoridor.getLeaderboards()
    request.send(wsRequest)
    // Registering overwrites any callback still waiting for an earlier leaderboards reply.
    return suspendCoroutine { continuation -> pendingLeaderboardsCallback = BingoLeaderboardsCallback(wsRequest, continuation) }
}
