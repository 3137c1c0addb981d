/*
 * Publishes each newly added game request on addedGameRequestsFlow for whoever collects it.
 */
package com.drarotor.pasaj.messaging.request.model.service.bingo

import com.drarotor.pasaj.model.games.bingo.BingoGameRequest

suspend fun DefaultBingoHubService.onBingoNewGameRequestAdded(request: BingoGameRequest) {
    addedGameRequestsFlow.emit(request)
}
