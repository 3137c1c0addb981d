/*
 * Publishes every game update and clears the pending update id only when this update answers it.
 */
package com.drarotor.pasaj.messaging.request.model.service.impl

import com.drarotor.pasaj.model.games.snakes.SnakesUpdatedGame

internal suspend fun DefaultSnakesHubService.updateSnakesGame(requestId: Long, updatedGame: SnakesUpdatedGame) {
    // Any other requestId leaves the pending id set, but the update is still emitted.
    if (requestId == pendingGameUpdateRequestId)
        pendingGameUpdateRequestId = 0
    gameUpdatesFlow.emit(updatedGame)
}
