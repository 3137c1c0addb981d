/*
 * Forwards each incoming new-game info to the newGame flow for collectors.
 */
package com.drarotor.pasaj.messaging.request.model.service.bingo

import com.drarotor.pasaj.model.games.bingo.BingoGameInfo

suspend fun DefaultBingoHubService.handleNewBingoGame(info: BingoGameInfo) {
    newGame.emit(info)
}
