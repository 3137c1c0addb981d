package com.drarotor.pasaj.messaging.request.model.service.wrongway

import com.drarotor.pasaj.messaging.request.WebSocketRequest
import com.drarotor.pasaj.messaging.request.model.Quoridor
import com.drarotor.pasaj.model.games.wrongway.WrongWayProfile
import kotlin.coroutines.suspendCoroutine

/**
 * Suspends until a response whose id matches the sent request arrives; only one profile request
 * can wait at a time, since a later call replaces the callback.
 */
suspend fun DefaultWrongWayHubService.getProfile(): WrongWayProfile {
    val wsRequest: WebSocketRequest = Quoridor.getProfile().also { request.send(it) }
    return suspendCoroutine { continuation ->
        // Resumes only for the response that answers this request.
        pendingProfileCallback = { requestId, result ->
            if (wsRequest.id == requestId) {
                // Cleared before resuming so a repeated response cannot resume the same
                // continuation twice.
                pendingProfileCallback = null
                continuation.resumeWith(result)
            }
        }
    }
}
