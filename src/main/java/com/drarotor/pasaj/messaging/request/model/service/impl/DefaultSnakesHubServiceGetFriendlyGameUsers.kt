package com.drarotor.pasaj.messaging.request.model.service.impl

import com.drarotor.pasaj.messaging.request.model.Snakes
import com.drarotor.pasaj.model.games.snakes.SnakesFriendlyGameUsers
import kotlin.coroutines.suspendCoroutine

/**
 * Requests candidate opponents from the `SnakesHub` for the [searchTerm].
 * The result is then returned from callback as [SnakesFriendlyGameUsers] value as nullable.
 */
internal suspend fun DefaultSnakesHubService.getFriendlyGameUsers(
    searchTerm: String
): SnakesFriendlyGameUsers? {
    // Each search overwrites the single pending callback, so only the latest search term's reply
    // resumes a caller.
    val wsRequest = Snakes.getCandidOpponents(searchTerm)
    request.send(wsRequest)
    // The callback is built and assigned in one step; it clears itself once its matching reply
    // arrives.
    return suspendCoroutine { continuation ->
        FriendlyGameUsersCallback(wsRequest, continuation).also { pendingCandidOpponentsCallback = it }
    }
}
