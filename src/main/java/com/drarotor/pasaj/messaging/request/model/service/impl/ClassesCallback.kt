/*
 * Resumes a suspended getClasses coroutine. The service stores an instance as
 * pendingClassesCallback, and the waiting call continues once this callback is invoked with its
 * request's id.
 */
package com.drarotor.pasaj.messaging.request.model.service.impl

import com.drarotor.pasaj.messaging.request.WebSocketRequest
import com.drarotor.pasaj.model.games.snakes.SnakesClasses
import kotlin.coroutines.Continuation

/**
 * Resumes [continuation] with the result once the response to [wsRequest] arrives.
 */
internal class ClassesCallback(
    private val wsRequest: WebSocketRequest,
    private val continuation: Continuation<SnakesClasses?>
) : Function2<Long, Result<Any?>, Unit> {
    override fun invoke(requestId: Long, result: Result<Any?>) {
        // Any other id is ignored, so the coroutine stays suspended.
        if (wsRequest.id == requestId) {
            @Suppress("UNCHECKED_CAST")
            continuation.resumeWith(result as Result<SnakesClasses?>)
        }
    }
}
