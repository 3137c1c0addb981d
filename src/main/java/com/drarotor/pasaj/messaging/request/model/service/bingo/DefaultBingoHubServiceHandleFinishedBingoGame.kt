/*
 * Logs each finished game's result at info level, then emits it on gameResultFlow for collectors.
 */
package com.drarotor.pasaj.messaging.request.model.service.bingo

import android.util.Log
import com.drarotor.pasaj.model.games.bingo.BingoFinishedGameResult

suspend fun DefaultBingoHubService.handleFinishedBingoGame(result: BingoFinishedGameResult) {
    Log.i("BINGO_SOCKET_GAME_TAG", "handleEndedGame: in gameResultFlow class result=$result")
    gameResultFlow.emit(result)
}
