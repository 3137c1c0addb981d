package com.drarotor.pasaj.games.bingo.game

import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the game updates, refreshing the players when they change and the players' marks on every update.
 */
internal suspend fun collectGameUpdates(model: BingoGameViewModel, fragment: BingoGameFragment) = model.gameUpdates.collectLatest { result ->
    if (result.isPlayerChanges) {
        fragment.updatePlayers()
    }
    // Marks are refreshed on every update, including ones with no player change.
    fragment.updateAllPlayersMarks()
}
