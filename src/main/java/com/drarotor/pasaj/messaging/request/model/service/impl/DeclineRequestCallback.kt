/*
 * Resumes a suspended declineRequest coroutine with a Boolean once it is invoked with the id of
 * the rejectRequest it was built for. The service holds it as pendingDeclineRequestCallback.
 */
package com.drarotor.pasaj.messaging.request.model.service.impl

import com.drarotor.pasaj.messaging.request.WebSocketRequest
import kotlin.coroutines.Continuation

/**
 * Resumes [continuation] with the result once the response to [wsRequest] arrives.
 */
internal class DeclineRequestCallback(
    private val wsRequest: WebSocketRequest,
    private val continuation: Continuation<Boolean>
) : Function2<Long, Result<Any?>, Unit> {
    override fun invoke(requestId: Long, result: Result<Any?>) {
        // Any other id does nothing.
        if (wsRequest.id == requestId) {
            @Suppress("UNCHECKED_CAST")
            continuation.resumeWith(result as Result<Boolean>)
        }
    }
}
