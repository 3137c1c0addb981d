package com.drarotor.pasaj.messaging.request.model.service.wrongway

import com.drarotor.pasaj.messaging.request.WebSocketRequest
import kotlin.coroutines.Continuation

/**
 * Completes a pending lobby cancel when a reply arrives whose id matches the cancel request or the
 * lobby request being cancelled.
 */
class CancelLobbyOkCallback(
    private val wsRequest: WebSocketRequest,
    private val originalLobbyId: Long,
    private val continuation: Continuation<Boolean>
) : (Long, Result<Boolean>) -> Unit {
    override fun invoke(id: Long, result: Result<Boolean>) {
        // The reply may be addressed either to the cancel request or to the lobby request it cancels.
        if (wsRequest.id == id || originalLobbyId != 0L && id == originalLobbyId) {
            continuation.resumeWith(result)
            DefaultWrongWayHubService.pendingCancelLobbyCallback = null
        }
    }
}
