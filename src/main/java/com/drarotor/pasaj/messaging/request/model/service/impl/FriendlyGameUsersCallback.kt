package com.drarotor.pasaj.messaging.request.model.service.impl

import com.drarotor.pasaj.messaging.request.WebSocketRequest
import com.drarotor.pasaj.model.games.snakes.SnakesFriendlyGameUsers
import kotlin.coroutines.Continuation

/**
 * Resumes [continuation] with the result once the response to [wsRequest] arrives, then clears the pending callback.
 */
internal class FriendlyGameUsersCallback(
    private val wsRequest: WebSocketRequest,
    private val continuation: Continuation<SnakesFriendlyGameUsers?>
) : Function2<Long, Result<Any?>, Unit> {
    override fun invoke(requestId: Long, result: Result<Any?>) {
        // Only the reply with this request's id resumes the continuation and clears the slot;
        // other ids leave both untouched.
        if (wsRequest.id == requestId) {
            @Suppress("UNCHECKED_CAST")
            continuation.resumeWith(result as Result<SnakesFriendlyGameUsers?>)
            // Clearing after resuming drops this callback, so a repeated reply with the same id
            // cannot resume the continuation twice.
            DefaultSnakesHubService.pendingCandidOpponentsCallback = null
        }
    }
}
