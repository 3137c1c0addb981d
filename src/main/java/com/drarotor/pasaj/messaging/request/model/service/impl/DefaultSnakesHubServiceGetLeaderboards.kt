package com.drarotor.pasaj.messaging.request.model.service.impl

import com.drarotor.pasaj.messaging.request.model.Snakes
import com.drarotor.pasaj.model.games.snakes.SnakesLeaderboards
import kotlin.coroutines.suspendCoroutine

/**
 * Requests leaderboards from the `SnakesHub`. The callback is fired on return with a [SnakesLeaderboards] value as nullable.
 */
internal suspend fun DefaultSnakesHubService.getLeaderboards(): SnakesLeaderboards? {
    val wsRequest = Snakes.getLeaderboards()
    request.send(wsRequest)
    // One pending slot: overlapping calls keep only the last callback, and earlier callers stay
    // suspended.
    return suspendCoroutine { continuation ->
        pendingLeaderboardsCallback = LeaderboardsCallback(wsRequest, continuation)
    }
}
