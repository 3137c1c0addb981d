package com.drarotor.pasaj.messaging.request.model.service.impl

import com.drarotor.pasaj.messaging.request.model.Snakes
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboard
import kotlin.coroutines.suspendCoroutine

/**
 * Requests leaderboard from the `SnakesHub` by the [id].
 * The callback is fired with a [TriviaLeaderboard] value as nullable.
 */
internal suspend fun DefaultSnakesHubService.getLeaderboard(id: Int): TriviaLeaderboard? {
    // The id chooses which leaderboard is fetched, and the reply comes back as a
    // TriviaLeaderboard.
    val wsRequest = Snakes.getLeaderboard(id)
    request.send(wsRequest)
    // Only one leaderboard request waits at a time; a newer call replaces the stored callback
    // before the older one resumes.
    return suspendCoroutine { continuation ->
        pendingLeaderboardCallback = LeaderboardCallback(wsRequest, continuation)
    }
}
