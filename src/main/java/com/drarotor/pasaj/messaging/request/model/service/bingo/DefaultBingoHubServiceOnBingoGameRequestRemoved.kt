/*
 * Answers any pending decline callback with success, then publishes the removed request's id.
 */
package com.drarotor.pasaj.messaging.request.model.service.bingo

suspend fun DefaultBingoHubService.onBingoGameRequestRemoved(requestId: Long, id: Long) {
    pendingDeclineRequestCallback?.invoke(requestId, Result.success(true))
    removedGameRequestsFlow.emit(id)
}
