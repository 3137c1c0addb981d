/*
 * Publishes each newly added snakes game request to addedGameRequestsFlow for its collectors.
 */
package com.drarotor.pasaj.messaging.request.model.service.impl

import com.drarotor.pasaj.model.games.snakes.SnakesGameRequest

internal suspend fun DefaultSnakesHubService.onSnakesNewGameRequestAdded(request: SnakesGameRequest) {
    addedGameRequestsFlow.emit(request)
}
