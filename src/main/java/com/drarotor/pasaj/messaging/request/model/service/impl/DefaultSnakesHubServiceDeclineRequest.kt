package com.drarotor.pasaj.messaging.request.model.service.impl

import com.drarotor.pasaj.messaging.request.model.Snakes
import kotlin.coroutines.suspendCoroutine

/**
 * Declines the request with [id] and returns the callback result as [Boolean] value.
 */
internal suspend fun DefaultSnakesHubService.declineRequest(id: Long): Boolean {
    // The request id is read from this object later, so the same instance must be both sent and
    // given to the callback.
    val wsRequest = Snakes.rejectRequest(id)
    request.send(wsRequest)
    // Only one decline callback is held; a second call before a reply replaces the first, whose
    // coroutine then never resumes.
    return suspendCoroutine { continuation ->
        pendingDeclineRequestCallback = DeclineRequestCallback(wsRequest, continuation)
    }
}
