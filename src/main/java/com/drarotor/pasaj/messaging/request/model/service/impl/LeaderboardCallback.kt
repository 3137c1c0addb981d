/*
 * Resumes a suspended getLeaderboard coroutine, which the service holds as
 * pendingLeaderboardCallback, once it is invoked with its request's id.
 */
package com.drarotor.pasaj.messaging.request.model.service.impl

import com.drarotor.pasaj.messaging.request.WebSocketRequest
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboard
import kotlin.coroutines.Continuation

/**
 * Resumes [continuation] with the result once the response to [wsRequest] arrives.
 */
internal class LeaderboardCallback(
    private val wsRequest: WebSocketRequest,
    private val continuation: Continuation<TriviaLeaderboard?>
) : Function2<Long, Result<Any?>, Unit> {
    override fun invoke(requestId: Long, result: Result<Any?>) {
        if (wsRequest.id == requestId) {
            // The erased cast checks nothing, so a payload of another type fails only where the
            // resumed caller uses it.
            @Suppress("UNCHECKED_CAST")
            continuation.resumeWith(result as Result<TriviaLeaderboard?>)
        }
    }
}
