/*
 * Passes each gameUpdates value to onGameUpdated, and collectLatest cancels an unfinished call
 * when a newer value arrives.
 */
package com.drarotor.pasaj.games.snakes.game

import kotlinx.coroutines.flow.collectLatest

internal suspend inline fun SnakesGameFragment.collectGameUpdates(model: SnakesGameViewModel) {
    model.gameUpdates.collectLatest(::onGameUpdated)
}
