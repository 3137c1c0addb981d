package com.drarotor.pasaj.messaging.request.model.service.wrongway

import com.drarotor.pasaj.messaging.request.model.Quoridor
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboard
import kotlin.coroutines.suspendCoroutine

/** Requests the leaderboard with the given [id] and suspends until the reply arrives. */
suspend fun DefaultWrongWayHubService.getLeaderboard(id: Int): TriviaLeaderboard {
    val wsRequest = Quoridor.getLeaderboard(id)
    request.send(wsRequest)
    // Registering replaces any earlier leaderboard callback, whose caller then stays suspended.
    return suspendCoroutine { continuation -> pendingLeaderboardCallback = LeaderboardCallback(wsRequest, continuation) }
}
