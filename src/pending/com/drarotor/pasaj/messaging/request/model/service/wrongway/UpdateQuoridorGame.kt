package com.drarotor.pasaj.messaging.request.model.service.wrongway

import com.drarotor.pasaj.messaging.request.model.service.wrongway.DefaultWrongWayHubService._gameState
import com.drarotor.pasaj.messaging.request.model.service.wrongway.DefaultWrongWayHubService.currentState
import com.drarotor.pasaj.model.games.wrongway.WrongWayGameState

/**
 * Merges a server update into the cached state (or annotates it when nothing could be merged) and
 * publishes the result.
 */
internal suspend fun updateQuoridorGame(update: WrongWayGameState) {
    val previous = currentState
    val next =
        previous?.mergeUpdate(update) ?: update.annotateOwnPlayers()
    // The cache and the published flow are set together so readers of either see the same state.
    currentState = next
    _gameState.value = next
}
