/*
 * Handles a removed game request by reporting success to any pending decline callback, then
 * emitting the removed id.
 */
package com.drarotor.pasaj.messaging.request.model.service.impl

internal suspend fun DefaultSnakesHubService.onSnakesGameRequestRemoved(requestId: Long, id: Long) {
    // Does nothing when no decline is pending.
    pendingDeclineRequestCallback?.let { it(requestId, Result.success(true)) }
    removedGameRequestsFlow.emit(id)
}
