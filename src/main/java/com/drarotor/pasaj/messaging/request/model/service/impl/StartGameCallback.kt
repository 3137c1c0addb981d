package com.drarotor.pasaj.messaging.request.model.service.impl

import com.drarotor.pasaj.messaging.request.WebSocketRequest

import kotlin.coroutines.Continuation

// Resumes the waiting startGame call once the response for its request arrives
internal class StartGameCallback(
    private val wsRequest: WebSocketRequest,
    private val continuation: Continuation<Boolean>
) : (Long, Boolean) -> Unit {
    /**
     * Ignores responses for other request ids; on a match it resumes once with hasError and clears
     * the shared callback.
     */
    override fun invoke(id: Long, hasError: Boolean) {
        wsRequest.takeIf { it.id == id }?.run {
            continuation.resumeWith(Result.success(hasError))
            DefaultSnakesHubService.pendingStartGameCallback = null
        }
    }
}
