package com.drarotor.pasaj.messaging.request.model.service.wrongway

import com.drarotor.pasaj.messaging.request.WebSocketRequest
import com.drarotor.pasaj.messaging.request.model.service.wrongway.DefaultWrongWayHubService.pendingLobbyRequestId
import com.drarotor.pasaj.messaging.request.model.service.wrongway.DefaultWrongWayHubService.pendingStartLobbyCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes a suspended lobby start with the server's answer. Only the answer to [wsRequest], or to
 * the currently pending lobby request, resolves [continuation]; the pending callback is then cleared.
 */
internal class StartLobbyCallback(
    private val wsRequest: WebSocketRequest,
    private val continuation: Continuation<Boolean>,
) : (Long, Boolean) -> Unit {
    override fun invoke(requestId: Long, success: Boolean) {
        // Answers to other requests are ignored, and so is an answer once the pending request id
        // has moved on, unless it matches this request.
        if (wsRequest.id != requestId && pendingLobbyRequestId != requestId) return
        // A Continuation may be resumed only once; a second call for the same id would throw, so
        // the callback is cleared right after.
        continuation.resume(success)
        pendingStartLobbyCallback = null
    }
}
