package com.drarotor.pasaj.messaging.request.model.service.wrongway

import com.drarotor.pasaj.messaging.request.model.Quoridor
import kotlin.coroutines.suspendCoroutine

@Suppress("FunctionName")
internal suspend inline fun DefaultWrongWayHubService.RejectRequest(id: Long): Boolean {
    val wsRequest = com.drarotor.pasaj.messaging.request.model.Quoridor
        .rejectRequest(id)
    // The callback is registered before send, and responses for other request ids are ignored,
    // leaving the coroutine suspended.
    return suspendCoroutine { continuation ->
        pendingDeclineCallback = { responseId, result ->
            if (wsRequest.id == responseId) continuation.resumeWith(result)
        }
        request.send(wsRequest)
    }
}
