/*
 * Handles a hub game update: it logs the update, clears the pending update id if it matches, and
 * emits the game.
 */
package com.drarotor.pasaj.messaging.request.model.service.bingo

import android.util.Log
import com.drarotor.pasaj.model.games.bingo.BingoUpdatedGame

suspend fun updateBingoGame(updatedGame: BingoUpdatedGame, requestId: Long) {
    Log.i("BINGO_HUB_TAG", "receive: updateBingoGame updatedGame=$updatedGame")
    Log.i("BINGO_SOCKET_GAME_TAG", "receive: updateBingoGame updatedGame=$updatedGame")
    // A non-matching request id leaves the pending id unchanged.
    if (requestId == DefaultBingoHubService.pendingGameUpdateRequestId)
        DefaultBingoHubService.pendingGameUpdateRequestId = 0L
    DefaultBingoHubService.gameUpdatesFlow.emit(updatedGame)
}
