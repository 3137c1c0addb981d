/*
 * Answers pending cancel and start callbacks for a new-game result, then publishes the result on
 * newGameResult.
 */
package com.drarotor.pasaj.messaging.request.model.service.bingo

import com.drarotor.pasaj.model.games.bingo.BingoNewGameResult
import com.drarotor.pasaj.model.games.bingo.BingoNewGameResults

suspend fun DefaultBingoHubService.handleNewBingoGameResult(
    result: BingoNewGameResult,
    requestId: Long,
) {
    if (result.results == BingoNewGameResults.CANCELLED) {
        pendingCancelNewGameCallback?.invoke(requestId, Result.success(true))
    }
    // This is not in an else branch, so a CANCELLED result also reports true here.
    pendingStartGameCallback?.invoke(requestId, true)
    newGameResult.emit(result)
}
