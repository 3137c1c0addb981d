/*
 * Resumes a suspended getLeaderboards coroutine, which the service holds as
 * pendingLeaderboardsCallback, once it is invoked with its request's id.
 */
package com.drarotor.pasaj.messaging.request.model.service.impl

import com.drarotor.pasaj.messaging.request.WebSocketRequest
import com.drarotor.pasaj.model.games.snakes.SnakesLeaderboards
import kotlin.coroutines.Continuation

/**
 * Resumes [continuation] with the result once the response to [wsRequest] arrives.
 */
internal class LeaderboardsCallback(
    private val wsRequest: WebSocketRequest,
    private val continuation: Continuation<SnakesLeaderboards?>
) : Function2<Long, Result<Any?>, Unit> {
    override fun invoke(requestId: Long, result: Result<Any?>) {
        if (wsRequest.id == requestId) {
            // A suspendCoroutine continuation throws IllegalStateException if it is resumed twice,
            // so this may fire only once per request.
            @Suppress("UNCHECKED_CAST")
            continuation.resumeWith(result as Result<SnakesLeaderboards?>)
        }
    }
}
